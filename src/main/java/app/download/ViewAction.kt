package app.download

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.rutapp.app.DownloadService

class ViewAction(
    private val viewModel: DownloadViewModel,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 and unknown kinds act the same: they hide the paid dialog and set the state to
        // false.
        when (kind) {
            0 -> {
                viewModel.clearPaySuccess()
                state.value = false
            }
            1 -> {
                // The state becomes false before the renewal launches.
                state.value = false
                viewModel.viewModelScope.launch {
                    renewToggle(viewModel) {}
                }
            }
            2 -> {
                // The state must hold a String, or the cast throws.
                viewModel.analyzeUrl(state.value as String)
            }
            3 -> {
                viewModel.getApplication<Application>().apply {
                    // The service is told to cancel before the view model resets, then the input
                    // is cleared.
                    startService(
                        Intent(this, DownloadService::class.java).setAction("ru.rutapp.app.CANCEL"),
                    )
                }
                viewModel.reset()
                state.value = ""
            }
            4 -> {
                viewModel.reset()
                state.value = ""
            }
            else -> {
                viewModel.clearPaySuccess()
                state.value = false
            }
        }
    }
}
