package app.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.IOException

/**
 * Kind 0 opens the item, kind 1 shares it. The connection constructor always sets kind 2, which
 * reads frames.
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

    constructor(connectionHandler: ConnectionHandler, frameReader: FrameReader) {
        this.kind = 2
        this.payload = connectionHandler
        this.target = frameReader
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val item = payload as HistoryItem
                val uri = item.uri
                // Only "mp3" maps to audio; every other format is treated as mp4.
                val mimeType = if (item.format == "mp3") "audio/mpeg" else "video/mp4"
                openPlayer(target as Context, uri, mimeType, item.title)
            }
            1 -> {
                val item = payload as HistoryItem
                try {
                    val mimeType = if (item.format == "mp3") "audio/mpeg" else "video/mp4"
                    val uri = Uri.parse(item.uri)
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
                    // shared uri.
                    val intent = Intent("android.intent.action.SEND")
                        .setType(mimeType)
                        .putExtra("android.intent.extra.STREAM", uri)
                        .addFlags(1)
                    (target as Context).startActivity(Intent.createChooser(intent, null))
                } catch (e: Exception) {
                    // Sharing failures are ignored
                }
            }
            else -> {
                val handler = payload as ConnectionHandler
                val reader = target as FrameReader
                try {
                    // The first frame is read in preface mode and must succeed; otherwise the read
                    // fails like an I/O error.
                    if (!reader.readFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // Reads frames until readFrame returns false.
                    while (reader.readFrame(false, this)) {}
                } catch (e: IOException) {
                    handler.closeConnection(2, 2, e)
                    StreamUtils.closeQuietly(reader)
                    return
                } catch (t: Throwable) {
                    handler.closeConnection(3, 3, null)
                    StreamUtils.closeQuietly(reader)
                    throw t
                }
                handler.closeConnection(1, 9, null)
                StreamUtils.closeQuietly(reader)
            }
        }
    }
}
