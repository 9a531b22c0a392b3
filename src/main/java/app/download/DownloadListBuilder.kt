package app.download

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat

internal class DownloadListBuilder(private val itemsState: MutableState<List<HistoryItem>>, private val statusState: MutableState<*>, private val progressState: MutableState<*>, private val selectedState: MutableState<*>, private val dateFormat: SimpleDateFormat, private val context: Context) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        val list = itemsState.value
        // Path is the key, so rows keep their state across reloads; two items sharing a path would
        // make the lazy list throw.
        lazy.items(list, key = { it.path }) { item ->
            DownloadListContent(item, statusState, progressState, selectedState, dateFormat, context)
        }
    }
}
