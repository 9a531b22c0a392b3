/*
 * Toggles auto-renewal by POSTing the saved turbo key in a header, then reloads payment state; the
 * callback receives false on any exception.
 */
package app.download

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun renewToggle(viewModel: DownloadViewModel, callback: (Boolean) -> Unit) {
    try {
        val key = viewModel.turboKey
        val request = Request.Builder()
        request.url(VideoApi.serverUrl("https://app.example/api/turbo/renew/toggle"))
        request.header("X-Turbo-Key", key)
        // Empty POST body.
        val body = ByteArray(0)
        request.method("POST", body.toRequestBody(null))
        VideoApi.execute(request.build())
        viewModel.restorePayment()
        callback.invoke(true)
    } catch (_: Exception) {
        callback.invoke(false)
    }
}
