package app.download

import analytics.Analytics
import io.appmetrica.analytics.AppMetrica
import java.net.URLEncoder
import kotlinx.coroutines.delay
import okhttp3.Request
import org.json.JSONObject

// Polls the order status every 2 seconds, at most 300 times; any failure just retries.
internal suspend fun payStatusPoller(orderId: String, viewModel: DownloadViewModel) {
    // Attempts count every pass, failed requests included, so the loop ends after 300 tries, about
    // 10 minutes in all.
    var attempt = 0
    while (attempt < 300) {
        attempt++
        delay(2000)
        try {
            val response: JSONObject =
                VideoApi.execute(
                    Request
                        .Builder().url(VideoApi.serverUrl("https://service.example/api/turbo/pay-status?order=") + URLEncoder.encode(orderId, "UTF-8")).get().build(),
                )
            val status = response.optString("status")
            // A "paid" status with a blank key is not final: polling continues until a key
            // arrives.
            if (status == "paid" && response.optString("key").isNotBlank()) {
                // Dropping "payOrder" keeps DownloadViewModel's init from starting this poll
                // again.
                viewModel.prefs.edit().remove("payOrder").apply()
                viewModel.saveTurboKey(response.getString("key"))
                // The key is already saved, so a failed activation is ignored.
                try {
                    VideoApi.activate(viewModel.turboKey, viewModel.clientId)
                } catch (_: Exception) {
                }
                StateStore.resetState()
                val current = viewModel.uiState.value
                viewModel.uiState.value = current.copy(paySuccess = true)
                viewModel.restorePayment()
                if (Analytics.enabled) {
                    try {
                        AppMetrica.reportEvent("turbo_paid")
                    } catch (_: Exception) {
                    }
                }
                return
            }
            // Any status other than "paid" or "failed" keeps polling; "failed" shows the failure.
            if (response.optString("status") == "failed") {
                viewModel.prefs.edit().remove("payOrder").apply()
                viewModel.uiState.value = viewModel.uiState.value.copy(payFailed = true)
                return
            }
        } catch (_: Exception) {
        }
    }
    viewModel.prefs.edit().remove("payOrder").apply()
}
