package handlers

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.download.DownloadViewModel
import app.download.renewToggle
import kotlinx.coroutines.launch

/**
 * The auto-renew switch. Turning it off only shows the confirmation, whose button toggles renewal
 * (AutoRenewOff); turning it on toggles renewal at once.
 */
class AutoRenewChange(
    private val kind: Int,
    private val viewModel: DownloadViewModel,
    private val confirm: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (!checked) {
            confirm.value = true
            return
        }
        viewModel.viewModelScope.launch { renewToggle(viewModel) {} }
    }
}
