/*
 * Drives VideoApi and Downloader directly against BackendStub, without the service or UI. The test
 * analyses a link, starts a task in its first quality and downloads into a temp file. It then
 * compares the bytes with what BackendStub serves for that link, format and quality.
 */
package ru.rutapp.app

import app.download.Downloader
import app.download.ProgressCallback
import app.download.VideoApi
import backend.BackendStub
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Records what Downloader reports. */
class RecordingCallback : ProgressCallback {
    /**
     * Calls are kept in arrival order; downloading lines carry no numbers and the test filters
     * them out, leaving only the order of the other stages.
     */
    val calls = mutableListOf<String>()

    override fun showPreparing(progress: Int?) { calls += "preparing $progress" }

    override fun showQueued(position: Int) { calls += "queued $position" }

    override fun showDownloading(loaded: Long, total: Long?) { calls += "downloading" }

    override fun reset() { calls += "reset" }
}

@RunWith(RobolectricTestRunner::class)
class BackendClientTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun analyseStartAndDownloadThroughTheClient() = runBlocking {
        val url = "https://rutube.ru/video/0a1b2c3d4e5f6a7b/"
        val info = VideoApi.analyze(url)
        assertTrue(info.getString("title").isNotBlank() && info.getInt("duration") > 0)
        val quality = info.getJSONArray("qualities").getJSONObject(0).getInt("height")
        val id = VideoApi.start(url, "mp4", quality, "client_test", null).getString("id")

        val file = File.createTempFile("download", ".mp4")
        val callback = RecordingCallback()
        val size = RandomAccessFile(file, "rw").channel.use { Downloader.downloadHead(it, id, "client_test", callback) }

        assertArrayEquals(BackendStub.media(url, "mp4", quality), file.readBytes())
        // The size downloadHead returns must equal the bytes actually written to the file.
        assertEquals(file.length(), size)
        assertEquals(listOf("queued 1", "preparing 50", "reset"), callback.calls.filter { it != "downloading" })
    }
}
