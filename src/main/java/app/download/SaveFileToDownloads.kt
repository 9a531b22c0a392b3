/*
 * Writes a download into the shared Downloads collection. The MediaStore row is inserted hidden,
 * and Downloader.downloadHead streams into its rw descriptor and returns the size stored in
 * UriFileInfo. IS_PENDING is cleared only after the descriptor closes.
 */
package app.download

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.io.FileOutputStream

// saveFileToDownloads() — create a pending MediaStore Downloads entry, stream the download into it
// and publish it; the entry is removed again if anything fails
suspend fun saveFileToDownloads(
    context: Context,
    displayName: String,
    mimeType: String,
    getNotificationTitle: String,
    progressMax: String,
    callback: ProgressCallback,
): UriFileInfo {
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Downloads.DISPLAY_NAME, displayName)
        put(MediaStore.Downloads.MIME_TYPE, mimeType)
        put(MediaStore.Downloads.IS_PENDING, 1)
    }
    // A null insert throws before the try block, so there is no entry to clean up.
    val uri = resolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
        ?: throw DownloadException("Не удалось создать файл в «Загрузках»")
    try {
        val size = resolver.openFileDescriptor(uri, "rw").use { pfd ->
            if (pfd == null) throw DownloadException("Не удалось открыть файл на запись")
            val out = FileOutputStream(pfd.fileDescriptor).channel
            Downloader.downloadHead(out, getNotificationTitle, progressMax, callback)
        }
        resolver.update(uri, ContentValues().apply { put(MediaStore.Downloads.IS_PENDING, 0) }, null, null)
        return UriFileInfo(uri, displayName, size)
    } catch (e: Exception) {
        try {
            // Any Exception, including coroutine cancellation, deletes the entry. A failing delete
            // is swallowed, so the original error is the one rethrown.
            resolver.delete(uri, null, null)
        } catch (ignored: Exception) {
        }
        throw e
    }
}
