/*
 * Tries the content resolver's thumbnail call on API 29 and newer. If that call is unavailable or
 * fails, it grabs a frame with MediaMetadataRetriever instead, and a failure there gives null. The
 * result, including null, is stored in cache under the source string before it is returned.
 */
package app.download

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

// Loads a video thumbnail for the given URI and stores the result (or null) in the thumbnail cache
class ThumbnailLoader(private val context: Context, private val sourceUri: String) {
    suspend fun load(): ImageBitmap? {
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= 29) {
            try {
                context.contentResolver.loadThumbnail(
                    Uri.parse(sourceUri),
                    Size(168, 120),
                    null
                )
            } catch (e: Exception) {
                null
            }
        } else null
        val finalBmp = bitmap ?: try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(context, Uri.parse(sourceUri))
                    // Frame times are in microseconds, so this asks for a frame near the
                    // one-second mark.
                    getFrameAtTime(1000000L)
                } finally {
                    // The finally block releases the retriever even when setDataSource or
                    // getFrameAtTime throws.
                    release()
                }
            }
        } catch (e: Exception) {
            null
        }
        val entry = finalBmp?.asImageBitmap()
        cache[sourceUri] = entry
        return entry
    }
}
