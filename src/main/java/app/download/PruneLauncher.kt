/*
 * Runs pruneMissingEntries on the IO dispatcher, suspending the caller until pruning finishes.
 */
package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun pruneLauncher(context: Context, onPruned: MutableState<Int>) = withContext(Dispatchers.IO) { pruneMissingEntries(context, onPruned) }
