package app.download

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.text.SimpleDateFormat

internal class DownloadListBuilder(private val itemsState: MutableState<List<HistoryItem>>, private val statusState: MutableState<HistoryItem?>, private val progressState: State<Boolean>, private val selectedState: MutableState<Set<String>>, private val dateFormat: SimpleDateFormat, private val context: Context) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        val list = itemsState.value
        // The uri is the key, so rows keep their state across reloads; two items sharing a uri
        // would make the lazy list throw.
        lazy.items(list.size, key = { list[it].uri }) { index ->
            DownloadListContent(list, statusState, progressState, selectedState, dateFormat, context).invoke(this, index)
        }
    }
}
