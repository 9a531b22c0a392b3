package app.download

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat

// Content of one entry in the download history list
class DownloadListContent(
    private val items: List<HistoryItem>,
    private val pendingItem: MutableState<HistoryItem?>,
    private val selectionMode: State<Boolean>,
    private val selectedIds: MutableState<Set<String>>,
    private val dateFormat: SimpleDateFormat,
    private val context: Context,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        // Tapping the delete action uncovered by a swipe passes the item to pendingItem through
        // SelectionUpdater. The handler is kept per item.
        SwipeToDeleteRow(
            onDelete = remember(item) { SelectionUpdater(item, pendingItem as MutableState<Any?>, 0) },
            shape = RoundedCornerShape(12.dp),
        ) {
            FileRowContent(item, selectionMode, selectedIds, dateFormat, context, pendingItem).invoke()
        }
    }
}
