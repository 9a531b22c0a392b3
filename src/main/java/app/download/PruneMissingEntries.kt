package app.download

import android.content.Context
import history.HistoryRepository
import androidx.compose.runtime.MutableState

/** Removes history entries whose content can no longer be queried, and bumps [onPruned] if any were removed. */
internal suspend fun pruneMissingEntries(context: Context, onPruned: MutableState<Int>) {
    val items = HistoryRepository.load(context)
    val missing = items.filter { item -> HistoryRepository.isMissing(context, item.uri) }
    missing.forEach { HistoryRepository.remove(context, it.uri) }
    // Bumped once per pass, not once per removed entry, and only when at least one entry was
    // removed.
    if (missing.isNotEmpty()) onPruned.value++
}
