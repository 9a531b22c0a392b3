package app.download

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** If the screen state carries a prefill value, copies it into pendingTitle and clears it from the view model's state. */
internal fun clearPendingTitle(state: State<ScreenState>, uiState: DownloadViewModel, pendingTitle: MutableState<String>) {
    state.value.prefillUrl?.let {
        pendingTitle.value = it
        val flow = uiState.uiState
        // Replaces the state with a copy that differs only in prefillUrl, so every other field is
        // kept.
        flow.value = flow.value.copy(prefillUrl = null)
    }
}
