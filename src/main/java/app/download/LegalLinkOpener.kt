package app.download

import android.content.Context

class LegalLinkOpener(
    private val context: Context,
    private val kind: Int,
) {
    fun openDocument(event: E0.o_2) {
        // Kind 0 opens "/oferta"; every other kind opens "/privacy".
        when (kind) {
            0 -> openSitePage(context, "/oferta")
            else -> openSitePage(context, "/privacy")
        }
    }
}
