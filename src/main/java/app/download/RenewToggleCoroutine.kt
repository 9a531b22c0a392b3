package app.download

suspend fun renewToggle(viewModel: DownloadViewModel, callback: (Boolean) -> Unit) {
    try {
        val key = viewModel.turboKey
        val request = B2.b_2()
        request.z("https://app.example/api/turbo/renew/toggle")
        request.s("X-Turbo-Key", key)
        // Empty POST body.
        val body = ByteArray(0)
        T3.b_2.c(0L, 0L, 0L)
        request.u("POST", C0.a_2(null, 0, body, 4))
        VideoApi.execute(request.f())
        // Any failure reports only false with no detail. restorePayment runs only after the
        // request succeeds.
        viewModel.restorePayment()
        callback.invoke(true)
    } catch (_: Exception) {
        callback.invoke(false)
    }
}
