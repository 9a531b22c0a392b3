package app.download

import app.state.MutableSetState

/** If the screen state carries a prefill value, copies it into pendingTitle and clears it from the view model's state. */
internal fun clearPendingTitle(state: MutableSetState<ScreenState>, uiState: DownloadViewModel, pendingTitle: MutableSetState<String>) {
    state.value.prefillUrl?.let {
        pendingTitle.value = it
        val flow = uiState.uiState
        // Replaces the state with a copy that differs only in prefillUrl, so every other field is
        // kept.
        flow.value = flow.value.copy(prefillUrl = null)
    }
}
