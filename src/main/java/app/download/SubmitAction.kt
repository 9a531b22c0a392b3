/*
 * Runs one of two submit actions for the form, chosen by kind. Kind 0 sends a login code to the
 * email in emailState. Any other kind treats that field's text as a turbo key and activates it.
 * Both actions clear the error, set loading, and launch the request in the view model's scope with
 * a handler for the result.
 */
package app.download

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitAction(
    private val viewModel: DownloadViewModel,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val emailState: MutableState<String>,
    private val callback: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                errorState.value = null
                loadingState.value = true
                val email = emailState.value
                // Here callback must be the screen's MutableState<String>, and in the other branch a
                // () -> Unit. A wrong type throws ClassCastException.
                val handler = ToggleHandlerLambda(loadingState, callback as MutableState<String>, errorState)
                viewModel.viewModelScope.launch {
                    sendCode(email, handler)
                }
            }
            else -> {
                errorState.value = null
                loadingState.value = true
                // In this branch the field holds a key, not an email, and activateKey trims it.
                val code = emailState.value
                val callbackHandler = CallbackLambda(callback as () -> Unit, loadingState, errorState, 1)
                viewModel.viewModelScope.launch {
                    activateKey(code, viewModel, callbackHandler)
                }
            }
        }
    }
}
