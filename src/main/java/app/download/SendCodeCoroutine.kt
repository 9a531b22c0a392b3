/*
 * Asks the server to email a login code and reports success or an error message.
 */
package app.download

suspend fun sendCode(email: String, callback: (Boolean, String?) -> Unit) {
    try {
        VideoApi.requestCode(email.trim())
        callback.invoke(true, null)
    } catch (e: Exception) {
        callback.invoke(false, e.message ?: "Не удалось отправить код")
    }
}
