package app.download

import androidx.compose.runtime.mutableStateOf

class ActionHandler(
    val viewModel: DownloadViewModel,
    val kind: Int,
) : () -> Any {
    /**
     * Only kind 0 returns a value. The other branches change the view model and return Unit. Any
     * kind above 2 selects mp3.
     */
    override fun invoke(): Any {
        when (kind) {
            // initial tab: the cabinet once a turbo key is saved
            0 -> return mutableStateOf(if (viewModel.turboKey.isNotBlank()) "cabinet" else "buy")
            1 -> {
                val value = viewModel.uiState.value
                viewModel.uiState.value = value.copy(payFailed = false)
            }
            2 -> viewModel.selectFormat("mp4")
            else -> viewModel.selectFormat("mp3")
        }
        return Unit
    }
}
