/*
 * Requests a payment for an email and plan and answers through the handler in one of three ways:
 * with a payment URL, with an active-until value, or with an error message.
 */
package app.download

suspend fun requestPayment(email: String, plan: Int, handler: LoginFlowHandler, viewModel: DownloadViewModel) {
    try {
        val data = VideoApi.pay(email.trim(), plan)
        if (data.optBoolean("alreadyActive")) {
            // A blank until value becomes a single space, so the second argument is non-null
            // whenever the subscription is already active.
            handler.invoke(null, data.optString("until").ifBlank { " " }, null)
            return
        }
        val paymentUrl = data.optString("paymentUrl")
        if (paymentUrl.isNotBlank()) {
            // The order is started in the view model only when a non-blank order id came back.
            data.optString("orderId").takeIf { it.isNotBlank() }?.let { viewModel.startPayment(it) }
            val url = data.optString("paymentUrl")
            // A relative URL such as "/pay" is prefixed with the server base, while an absolute
            // one passes through unchanged.
            handler.invoke(if (url.startsWith("/")) VideoApi.serverUrl("https://app.example") + url else url, null, null)
        } else {
            val fallback = "Оплата временно недоступна"
            handler.invoke(null, null, data.optString("error").ifBlank { fallback })
        }
    } catch (e: Exception) {
        handler.invoke(null, null, e.message ?: "Оплата временно недоступна")
    }
}
