package app.download

internal class StatusUpdater(private val viewModel: DownloadViewModel, private val item: DownloadState, private val quality: Int) : (DownloadState) -> DownloadState {
    override fun invoke(state: DownloadState): DownloadState {
        // Both texts come from the captured item's format, not from the incoming state, at the
        // given quality.
        val infoText = viewModel.buildInfoText(quality, item.format)
        val formatLabel = viewModel.buildFormatLabel(quality, item.format)
        return state.copy(sub = infoText, quality = quality, goText = formatLabel)
    }
}
