/*
 * Signs in with an emailed code. If the server verifies the email and code and returns a usable
 * key, the key is saved and activated, StateStore is reset, turbo is marked active and payment is
 * restored. A failure reaches the callback as the server's error text, the exception's message or
 * a fixed fallback.
 */
package app.download

import analytics.Analytics
import io.appmetrica.analytics.AppMetrica

suspend fun login(email: String, code: String, callback: CallbackLambda, viewModel: DownloadViewModel) {
    val fallback = "Не удалось войти"
    try {
        val response = VideoApi.verify(email.trim(), code.trim())
        val key = response.optString("key")
        // Both conditions are needed, so a reply like {"ok":true} with no key counts as a failed
        // login.
        if (response.optBoolean("ok") && key.isNotBlank()) {
            viewModel.saveTurboKey(key)
            // A failed activation does not stop the login.
            try {
                VideoApi.activate(key, viewModel.clientId)
            } catch (_: Exception) {
            }
            StateStore.resetState()
            viewModel.uiState.value = viewModel.uiState.value.copy(turbo = viewModel.uiState.value.turbo.copy(active = true))
            viewModel.restorePayment()
            val params = mapOf("how" to "code")
            if (Analytics.enabled) {
                try {
                    if (params.isEmpty()) {
                        AppMetrica.reportEvent("turbo_activated")
                    } else {
                        AppMetrica.reportEvent("turbo_activated", params)
                    }
                } catch (_: Exception) {
                }
            }
            callback.invoke(true, null)
        } else {
            // A missing or blank error field falls back to the fixed message.
            callback.invoke(false, response.optString("error").ifBlank { fallback })
        }
    } catch (e: Exception) {
        callback.invoke(false, e.message ?: fallback)
    }
}
