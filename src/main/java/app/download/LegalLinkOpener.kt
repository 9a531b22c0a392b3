/*
 * Opens the site's legal pages from clickable text in a Custom Tab. A kind of 0 opens the offer
 * page and any other value opens the privacy page.
 */
package app.download

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LegalLinkOpener(
    private val context: Context,
    private val kind: Int,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        when (kind) {
            0 -> openSitePage(context, "/oferta")
            else -> openSitePage(context, "/privacy")
        }
    }
}

/** Opens a page of the site, such as "/oferta", in a Custom Tab. */
fun openSitePage(context: Context, path: String) {
    // The path is appended right after the base URL returned by VideoApi.serverUrl, with no
    // separator added.
    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(VideoApi.serverUrl("https://app.example") + path))
}
