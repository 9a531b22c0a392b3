package app.download

import collectors.StateCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Cancelling the calling scope is what ends this collection.
 */
class ScreenRefreshCoroutine(val viewModel: DownloadViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // never returns: the shared state flow is collected for the scope's lifetime
        StateStore.state.collect(StateCollector(1, viewModel))
    }
}
