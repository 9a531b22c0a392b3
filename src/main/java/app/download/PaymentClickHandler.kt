/*
 * Handles a tap on the pay button. It clears the previous error and the failed-payment flag and
 * validates the email. It then sets loading, reports an analytics event and starts requestPayment
 * in the view model's scope. The result is delivered to a LoginFlowHandler built over the screen's
 * loading, error, notice and screen states.
 */
package app.download

import android.content.Context
import analytics.Analytics
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.launch

class PaymentClickHandler(
    private val viewModel: DownloadViewModel,
    private val errorState: MutableState<String?>,
    private val emailState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val planState: MutableState<Int>,
    private val context: Context,
    private val noticeState: MutableState<String?>,
    private val screenState: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        errorState.value = null
        viewModel.uiState.value = viewModel.uiState.value.copy(payFailed = false)
        val email = emailState.value.trim()
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) {
            errorState.value = "Введите почту — на неё придёт доступ к подписке"
            return
        }
        loadingState.value = true
        // The untrimmed text is passed on because requestPayment trims it itself.
        val enteredEmail = emailState.value
        val plan = planState.value
        val handler = LoginFlowHandler(context, loadingState, errorState, noticeState, screenState)
        if (Analytics.enabled) {
            try {
                AppMetrica.reportEvent("turbo_pay_click")
            } catch (_: Exception) {
            }
        }
        // Email and plan were captured before launching, so edits made while the request runs do
        // not affect it.
        viewModel.viewModelScope.launch {
            requestPayment(
                email = enteredEmail,
                plan = plan,
                handler = handler,
                viewModel = viewModel,
            )
        }
    }
}
