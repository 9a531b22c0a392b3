package app.download

internal class StatusUpdater(private val viewModel: DownloadViewModel, private val item: DownloadState, private val position: Int) : (DownloadState) -> DownloadState {
    override fun invoke(state: DownloadState): DownloadState {
        // Both texts come from the captured item's format, not from the incoming state, at the
        // given position.
        val infoText = viewModel.buildInfoText(position, item.format)
        val formatLabel = viewModel.buildFormatLabel(position, item.format)
        return state.copy(sub = infoText, quality = position, goText = formatLabel)
    }
}
