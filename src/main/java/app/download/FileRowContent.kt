/*
 * Draws one download-history row and wires its taps to Compose state that the caller owns. While
 * selectionMode is true, the row becomes clickable and gains a checkbox, both keyed on item.uri
 * within selectedIds. The delete label passes pendingItem to SelectionUpdater, which is the same
 * state the swipe action in DownloadListContent uses. Open and share go through ActionRunner with
 * the context. Every handler is wrapped in remember, so recomposition reuses it until its keys
 * change.
 */
package app.download

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.WidgetFactory.formatMediaInfo
import java.text.SimpleDateFormat
import java.util.Date

// Item card content: selection checkbox (in selection mode), thumbnail, info and actions
class FileRowContent(
    private val item: HistoryItem,
    private val selectionMode: State<Boolean>,
    private val selectedIds: MutableState<Set<String>>,
    private val dateFormat: SimpleDateFormat,
    private val context: Context,
    private val pendingItem: MutableState<HistoryItem?>,
) {
    /**
     * Casting selectedIds and pendingItem to MutableState<Any?> is unchecked because generics are
     * erased, hence the suppression; SelectionUpdater receives that type plus an int mode.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.surfaceTint)
                .then(
                    // In selection mode a tap on the row toggles the item's selection
                    if (selectionMode.value) {
                        // Keyed on item, so a row that is reused for another item gets a fresh
                        // handler instead of one bound to the old item.
                        Modifier.clickable(onClick = remember(item) { SelectionUpdater(item, selectedIds as MutableState<Any?>, 1) })
                    } else {
                        // Outside selection mode the row itself takes no taps; only the action
                        // labels respond.
                        Modifier
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (selectionMode.value) {
                // Selection is matched by uri, so items that share a uri show the same checked
                // state.
                val selected = item.uri in selectedIds.value
                Checkbox(
                    checked = selected,
                    onCheckedChange = remember(item) { SelectionToggle(item, selectedIds) },
                    colors = CheckboxDefaults.colors(checkedColor = ThemeColors.successGreen),
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            MediaThumbnailCard(item.uri, item.format, 52.dp, 38.dp)
            Spacer(modifier = Modifier.width(11.dp))
            // weight(1f) gives the text column whatever width is left after the checkbox and
            // thumbnail, which lets a long file name ellipsize on its single line.
            Column(modifier = Modifier.weight(1f).padding(vertical = 9.dp)) {
                Text(
                    text = item.fileName,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = ThemeColors.outlineVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Date(Long) takes epoch milliseconds, so item.ts is read as millis.
                Text(
                    text = formatMediaInfo(item) + " · " + dateFormat.format(Date(item.ts)),
                    fontSize = 12.sp,
                    color = ThemeColors.onSurfaceVariant,
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                    // Keyed on context as well as item, so a new Context rebuilds the handler
                    // rather than keeping the old one.
                    Text(
                        text = "Открыть",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = ThemeColors.successGreen,
                        modifier = Modifier.clickable(onClick = remember(context, item) { ActionRunner(context, item, 0) }),
                    )
                    Text(
                        text = "Поделиться",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = ThemeColors.successGreen,
                        modifier = Modifier.clickable(onClick = remember(context, item) { ActionRunner(context, item, 1) }),
                    )
                    // Uses the same SelectionUpdater and pendingItem as the swipe action in
                    // DownloadListContent, differing only in the int mode passed.
                    Text(
                        text = "Удалить",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = ThemeColors.errorRed,
                        modifier = Modifier.clickable(onClick = remember(item) { SelectionUpdater(item, pendingItem as MutableState<Any?>, 2) }),
                    )
                }
                Spacer(modifier = Modifier.height(9.dp))
                // A 1 dp line under the labels; inside the weighted column it spans only the
                // column's width, not the thumbnail's.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(ThemeColors.accentDim),
                )
            }
        }
    }
}
