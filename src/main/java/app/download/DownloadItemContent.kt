/*
 * Draws one history entry as a tappable card row, with a thumbnail on the left and the title and a
 * media info line stacked in the remaining width. Tapping anywhere on the card runs an action
 * remembered from the context and item.
 */
package app.download

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.WidgetFactory.formatMediaInfo
import app.ui.cardSurface

internal class DownloadItemContent(private val context: Context, private val item: HistoryItem) {
    @Composable
    internal operator fun invoke() {
        // Keyed on context and item, so the click lambda is rebuilt only when either changes and
        // always opens the current item's file.
        val openCurrent: () -> Unit = remember(context, item) {
            DeferredAction(4, context, item)
        }
        // Padding comes after clickable, so the touch area covers the padded card edges and not
        // only the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .cardSurface(18.dp)
                .clickable(onClick = openCurrent)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MediaThumbnailCard(item.uri, item.format)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the column all the width left after the thumbnail and spacer, so a
            // long title is cut with an ellipsis instead of widening the row.
            Column(Modifier.weight(1f)) {
                Text(
                    item.title,
                    color = ThemeColors.outlineVariant,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(formatMediaInfo(item), color = ThemeColors.onSurfaceVariant, fontSize = 12.sp)
            }
        }
    }
}
