/*
 * Fills a Compose produced state with a thumbnail. The bitmap is decoded on the IO dispatcher, and
 * no work is done when a bitmap is already set.
 */
package app.download

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaLoader(
    private val mediaType: String,
    private val context: Context,
    private val sourceUri: String,
) {
    suspend fun load(scope: ProduceStateScope<ImageBitmap?>) {
        val currentBitmap = scope.value
        // mp3 items never get a thumbnail, so their value stays null.
        if (currentBitmap == null && !mediaType.equals("mp3")) {
            val bitmap = withContext(Dispatchers.IO) { ThumbnailLoader(context, sourceUri).load() }
            scope.value = bitmap
        }
    }
}
