/*
 * Activates a turbo key that the user typed in. The server call, saving the key, resetting
 * StateStore, marking turbo active and restoring payment run in that order. The callback gets true
 * with no message on success, or false with the exception's message.
 */
package app.download

import analytics.Analytics
import io.appmetrica.analytics.AppMetrica

suspend fun activateKey(key: String, viewModel: DownloadViewModel, callback: CallbackLambda) {
    try {
        // If activation throws, none of the later steps run, so the key is neither saved nor
        // marked active.
        VideoApi.activate(key.trim(), viewModel.clientId)
        viewModel.saveTurboKey(key.trim())
        StateStore.resetState()
        viewModel.uiState.value = viewModel.uiState.value.copy(turbo = viewModel.uiState.value.turbo.copy(active = true))
        viewModel.restorePayment()
        val params = mapOf("how" to "key")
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
    } catch (e: Exception) {
        callback.invoke(false, e.message ?: "Не удалось активировать ключ")
    }
}
