package app.download

import android.content.Context
import android.net.Uri
import app.history.HistoryRepository
import app.state.MutableSetState

/** Removes history entries whose content can no longer be queried, and bumps [onPruned] if any were removed. */
internal suspend fun pruneMissingEntries(context: Context, onPruned: MutableSetState<Int>) {
    val items = HistoryRepository.load(context)
    val missing = items.filter { item ->
        try {
            val cr = context.contentResolver
            val uri = Uri.parse(item.uri)
            val cursor = cr.query(uri, null, null, null, null)
            // A null cursor or an empty result counts as missing, and so does any exception from
            // parsing the uri or querying it.
            cursor?.use { it.count == 0 } ?: true
        } catch (_: Exception) {
            true
        }
    }
    missing.forEach { HistoryRepository.remove(context, it.uri) }
    // Bumped once per pass, not once per removed entry, and only when at least one entry was
    // removed.
    if (missing.isNotEmpty()) onPruned.value++
}
