/*
 * Downloads a video in two parts into one file in the shared Downloads collection, fetching the
 * body first and the head last. start creates a pending MediaStore entry, opens it for writing and
 * passes the FileChannel to downloadHead; it clears the pending flag on success and deletes the
 * entry on any failure. downloadHead repeatedly calls downloadBody until the body is complete,
 * then fetches the head and writes it at position zero. A TransferState carries the body offset,
 * estimated length, retry count and last-activity time between these calls.
 */
package app.download

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object Downloader {

    /**
     * A single client shared by every request in this object. The 90-second read timeout applies
     * to each read on a stream, not to a whole transfer.
     */
    @JvmField
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .build()

    suspend fun start(
        context: Context,
        videoId: String,
        clientId: String,
        fileName: String,
        mime: String,
        progressCallback: ProgressCallback,
    ) {
        // ContentResolver calls and OkHttp's execute both block, so all of the work runs on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mime)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                // A pending entry stays hidden from other apps until IS_PENDING is reset to 0
                // after a successful download.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            // Every type goes to the Downloads collection: the video and image collections refuse
            // a Downloads relative path.
            val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val uri = resolver.insert(contentUri, values)
                ?: throw DownloadException("Не удалось создать файл")
            try {
                // use closes the descriptor, telling the provider that writing is done.
                resolver.openFileDescriptor(uri, "rw")?.use { pfd ->
                    FileOutputStream(pfd.fileDescriptor).channel.use { channel ->
                        downloadHead(channel, videoId, clientId, progressCallback)
                    }
                } ?: throw DownloadException("Не удалось открыть файл")
                // Clearing the reused map means the update changes only IS_PENDING.
                values.apply {
                    clear()
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                }
                resolver.update(uri, values, null, null)
            } catch (error: Throwable) {
                // Any failure, including cancellation, removes the partial entry. runCatching
                // keeps a failed delete from replacing the original error, which is then rethrown.
                runCatching { resolver.delete(uri, null, null) }
                throw error
            }
        }
    }

    /**
     * Returns the total number of bytes written: all body bytes plus the head bytes.
     */
    suspend fun downloadHead(
        channel: FileChannel,
        videoId: String,
        clientId: String,
        progressCallback: ProgressCallback,
    ): Long {
        val state = TransferState().apply {
            // Starting the clock here means the 240-second 404 limit in downloadBody is counted
            // from the start of the download.
            lastUpdate = System.currentTimeMillis()
        }
        while (true) {
            currentCoroutineContext().ensureActive()
            val status = runCatching {
                downloadBody(channel, videoId, clientId, state, progressCallback)
            }.getOrElse {
                // Only plain IOExceptions are retried, such as network errors, unexpected HTTP
                // codes or an empty body. DownloadException and cancellation propagate at once.
                if (it is IOException && it !is DownloadException) {
                    state.attempts += 1
                    if (state.attempts > 8) {
                        throw DownloadException("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.")
                    }
                    // Backoff grows by 800 ms per failure: the first wait is 2,300 ms and the
                    // eighth is 7,900 ms, and a ninth failure throws. downloadBody resets attempts
                    // whenever bytes arrive, so only consecutive failures without progress are
                    // counted.
                    delay(1_500 + state.attempts * 800L)
                    DownloadStatus.RETRY
                } else {
                    throw it
                }
            }
            when (status) {
                DownloadStatus.DONE -> break
                DownloadStatus.WAIT -> delay(1_800)
                // The wait has already happened. state.offset is kept, so the next body request
                // resumes with a Range header.
                DownloadStatus.RETRY -> Unit
            }
        }

        // The head part has its own counter: after 15 failed polls 1.1 s apart, the 16th failure
        // throws.
        var attempts = 0
        while (true) {
            currentCoroutineContext().ensureActive()
            val request = Request.Builder()
                .url(VideoApi.serverUrl("https://media-service.example/api/download/$videoId?part=head"))
                .header("X-Client-ID", clientId)
                .build()
            val response = httpClient.newCall(request).execute()
            val code = response.code
            // Unlike in the body request, 404 or 410 here ends the download at once.
            if (code == 404 || code == 410) {
                response.close()
                throw DownloadException("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.")
            }
            // 425 means the head part is not ready yet
            if (code == 425 || code !in 200..299) {
                response.close()
                attempts += 1
                if (attempts > 15) {
                    throw DownloadException("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.")
                }
                delay(1_100)
                continue
            }
            response.use {
                // A missing or unparsable X-Final-Size becomes 0, which skips both the size check
                // and the progress update.
                val finalSize = it.header("X-Final-Size")?.toLongOrNull() ?: 0L
                val bytes = it.body?.bytes()
                    ?: throw DownloadException("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.")
                // The head and body together must match the final size. For example, a final size
                // of 10,000,000 with 9,990,000 body bytes requires exactly 10,000 head bytes.
                if (finalSize > 0 && bytes.size + state.offset != finalSize) {
                    throw DownloadException("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.")
                }
                if (finalSize > 0) {
                    // The check above has passed, so the second argument equals state.offset and
                    // progress is shown as complete.
                    progressCallback.showDownloading(state.offset, finalSize - bytes.size)
                }
                channel.write(ByteBuffer.wrap(bytes), 0L)
                // force(true) writes content and metadata to storage before start publishes the
                // entry.
                channel.force(true)
                state.offset += bytes.size
                return state.offset
            }
        }
    }

    /**
     * Makes one body request. It returns DONE when the stream ends and WAIT while the server is
     * still preparing the file, and it throws IOException for failures the caller should retry.
     */
    suspend fun downloadBody(
        channel: FileChannel,
        videoId: String,
        clientId: String,
        state: TransferState,
        progressCallback: ProgressCallback,
    ): DownloadStatus {
        val request = Request.Builder().apply {
            url(VideoApi.serverUrl("https://media-service.example/api/download/$videoId?part=body"))
            header("X-Client-ID", clientId)
            if (state.offset > 0) {
                header("Range", "bytes=${state.offset}-")
            }
        }.build()
        return httpClient.newCall(request).execute().use { response ->
            when (response.code) {
                410 -> throw DownloadException("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.")
                404 -> {
                    // Here 404 means the body is not ready yet. It becomes fatal once no bytes
                    // have arrived for more than 240 seconds.
                    if (System.currentTimeMillis() - state.lastUpdate > 240_000) {
                        throw DownloadException("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.")
                    }
                    val status = try {
                        VideoApi.status(videoId, clientId)
                    } catch (e: Exception) {
                        throw DownloadException("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.")
                    }
                    return processStatus(status, progressCallback)
                }
                200, 206 -> Unit
                else -> throw IOException("HTTP ${response.code}")
            }
            // A 200 reply to a ranged request carries the whole body, so writing restarts at the
            // beginning of the body area.
            if (response.code == 200 && state.offset > 0) {
                state.offset = 0L
            }
            val estimatedSize = response.header("X-Estimated-Size")?.toLongOrNull() ?: 0L
            // Only the first estimate is kept; later responses do not change state.length.
            if (estimatedSize > 0 && state.length == null) {
                state.length = estimatedSize
            }
            response.body?.byteStream()?.use { stream ->
                val buffer = ByteArray(256 * 1024)
                var lastProgressUpdate = 0L
                while (true) {
                    currentCoroutineContext().ensureActive()
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    // reset is called only once per download, when the first body bytes arrive.
                    if (!state.started) {
                        state.started = true
                        progressCallback.reset()
                    }
                    state.attempts = 0
                    state.lastUpdate = System.currentTimeMillis()
                    // the body is written after the space reserved for the head part
                    channel.write(ByteBuffer.wrap(buffer, 0, read), 64L * 1024L + state.offset)
                    state.offset += read
                    val now = System.currentTimeMillis()
                    // Progress is reported at most every 300 ms. The first chunk is always
                    // reported because lastProgressUpdate starts at 0.
                    if (now - lastProgressUpdate > 300) {
                        lastProgressUpdate = now
                        progressCallback.showDownloading(state.offset, state.length)
                    }
                }
            } ?: throw IOException("empty body")
            DownloadStatus.DONE
        }
    }

    private fun processStatus(status: JSONObject, progressCallback: ProgressCallback): DownloadStatus {
        // An error status ends the download with the server's message, or with the default text if
        // that message is blank.
        if (status.optString("status") == "error") {
            val message = status.optString("message").ifBlank {
                "Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз."
            }
            throw DownloadException(message)
        }
        when {
            // A queue object takes precedence over the processing phase. For any status other than
            // error, WAIT is returned so the caller waits 1,800 ms and polls again.
            status.has("queue") -> progressCallback.showQueued(status.getJSONObject("queue").optInt("position"))
            status.optString("phase") == "processing" ->
                progressCallback.showPreparing(status.optInt("progress", 0).takeIf { it > 0 })
        }
        return DownloadStatus.WAIT
    }
}

/** A download failure whose message is shown to the user; it is not retried. */
class DownloadException(message: String) : IOException(message)
