/*
 * Runs one of two actions on a download history item when called with no arguments. Kind 0 opens
 * the item's uri in the in-app player, and any other kind sends the uri to a system share chooser.
 * Both paths choose the mime type the same way. The constructor stores the context and item as
 * Any, and invoke casts them back.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.rutapp.app.PlayerActivity

/**
 * Kind 0 opens the item, kind 1 shares it.
 */
class ActionRunner : Function0<Unit> {
    private val kind: Int
    private val target: Any
    private val payload: Any

    constructor(context: Context, item: HistoryItem, actionType: Int) {
        this.kind = actionType
        this.target = context
        this.payload = item
    }

    override fun invoke() {
        // Only 0 selects the player, so every other value, not just 1, reaches the share branch.
        when (kind) {
            0 -> {
                val item = payload as HistoryItem
                val uri = item.uri
                // A format of "mp3" gives audio/mpeg, and any other format, such as "mp4", gives
                // video/mp4.
                val mimeType = if (item.format == "mp3") "audio/mpeg" else "video/mp4"
                openPlayer(target as Context, uri, mimeType, item.title)
            }
            else -> {
                val item = payload as HistoryItem
                // The try covers parsing the uri and starting the chooser, so an exception from
                // either one stops the share.
                try {
                    val mimeType = if (item.format == "mp3") "audio/mpeg" else "video/mp4"
                    val uri = Uri.parse(item.uri)
                    // The read grant lets the receiving app read the shared uri.
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType(mimeType)
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    (target as Context).startActivity(Intent.createChooser(intent, null))
                } catch (e: Exception) {
                    // Sharing failures are ignored
                }
            }
        }
    }
}

/** Opens [uri] in PlayerActivity with the extras uri, mime and title. */
fun openPlayer(context: Context, uri: String, mime: String, title: String) {
    // The uri goes both as the intent data and as the "uri" extra. The NEW_TASK flag lets a
    // non-Activity context start the player.
    context.startActivity(
        Intent(context, PlayerActivity::class.java).setData(Uri.parse(uri)).putExtra("uri", uri)
            .putExtra("mime", mime).putExtra("title", title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
