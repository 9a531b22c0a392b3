/*
 * Shows the downloaded size and current speed texts from the download state as two stat items in a
 * flow row.
 */
package app.download

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DownloadStatsFlowRow(private val state: State<DownloadState>) {
    @Composable
    internal operator fun invoke(scope: FlowRowScope) {
        // Only the first item has end padding, which spaces it from the second.
        StatItem(
            StatIcons.downloaded,
            "Скачано",
            state.value.sizeText,
            Modifier.padding(end = 16.dp),
        )
        StatItem(
            StatIcons.speed,
            "Скорость",
            state.value.speedText,
        )
    }
}
