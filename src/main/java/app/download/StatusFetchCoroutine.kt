/*
 * Requests the turbo status for a key with a GET that sends the key in the X-Turbo-Key header,
 * then hands the JSON to a state update. On any exception only the turbo state's checked flag is
 * set.
 */
package app.download

import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

class StatusFetchCoroutine(
    val key: String,
    val viewModel: DownloadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val req = Request.Builder()
                .url(VideoApi.serverUrl("https://service.example/api/turbo/status"))
                .header("X-Turbo-Key", key)
                .method("GET", null)
                .build()
            val json = VideoApi.execute(req)
            viewModel.applyUpdate { DownloadLambda(3, json)(it) as ScreenState }
        } catch (e: Exception) {
            val value = viewModel.uiState.value
            viewModel.uiState.value = value.copy(turbo = value.turbo.copy(checked = true))
        }
    }
}
