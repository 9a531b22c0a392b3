package app.download

internal class StatusUpdater(private val viewModel: DownloadViewModel, private val item: DownloadState, private val position: Int) : (DownloadState) -> DownloadState {
    override fun invoke(state: DownloadState): DownloadState {
        // Both texts come from the captured item's mediaInfo, not from the incoming state, at the
        // given position.
        val infoText = viewModel.buildInfoText(position, item.mediaInfo)
        val formatLabel = viewModel.buildFormatLabel(position, item.mediaInfo)
        return state.copy(infoText = infoText, position = position, formatLabel = formatLabel)
    }
}
