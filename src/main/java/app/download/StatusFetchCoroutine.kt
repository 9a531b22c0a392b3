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
                .url("https://service.example/api/turbo/status")
                .header("X-Turbo-Key", key)
                .method("GET", null)
                .build()
            val json = EnvironmentInfo.execute(req)
            viewModel.applyUpdate(StateReducer(3, json))
        } catch (e: Exception) {
            val value = viewModel.uiState.value
            viewModel.uiState.value = value.copy(turbo = value.turbo.copy(loading = false))
        }
    }
}
