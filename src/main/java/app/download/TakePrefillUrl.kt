package app.download

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** If the screen state carries a prefill value, copies it into urlInput and clears it from the view model's state. */
internal fun takePrefillUrl(state: State<ScreenState>, viewModel: DownloadViewModel, urlInput: MutableState<String>) {
    state.value.prefillUrl?.let {
        urlInput.value = it
        val flow = viewModel.uiState
        // Replaces the state with a copy that differs only in prefillUrl, so every other field is
        // kept.
        flow.value = flow.value.copy(prefillUrl = null)
    }
}
