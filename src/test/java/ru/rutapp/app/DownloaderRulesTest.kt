/*
 * Checks Downloader.downloadHead's retry and validation rules against a local HttpServer whose
 * answers each test scripts. serve counts every request and points rutapp.server at the server.
 * download runs one head download and expects it to fail with DownloadException.
 */
package ru.rutapp.app

import app.download.DownloadException
import app.download.Downloader
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules a download rests on, against a server that misbehaves on purpose. */
@RunWith(RobolectricTestRunner::class)
class DownloaderRulesTest {
    private lateinit var server: HttpServer
    private val requests = AtomicInteger()

    private fun serve(handler: (HttpExchange, String) -> Pair<Int, ByteArray>) {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            requests.incrementAndGet()
            val (code, body) = handler(ex, ex.requestURI.toString())
            // A length of -1 tells HttpServer the response has no body.
            ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("rutapp.server", "http://127.0.0.1:${server.address.port}")
    }

    /**
     * Each run writes into a fresh temp file as task t1 of client c1.
     */
    private fun download(): DownloadException = assertThrows(DownloadException::class.java) {
        runTest { RandomAccessFile(File.createTempFile("rule", ".mp4"), "rw").channel.use { Downloader.downloadHead(it, "t1", "c1", RecordingCallback()) } }
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun goneTaskFailsAtOnce() {
        serve { _, _ -> 410 to ByteArray(0) }
        download()
        // A 410 answer is not retried, so exactly one request is made.
        assertEquals(1, requests.get())
    }

    @Test
    fun serverErrorsAreRetriedEightTimesThenFail() {
        serve { _, _ -> 500 to ByteArray(0) }
        assertEquals("Загрузка прервалась. Проверьте интернет-соединение и нажмите «Скачать» ещё раз.", download().message)
        // One first request plus eight retries makes nine, and then the user gets the generic
        // interrupted-download note.
        assertEquals(9, requests.get())
    }

    @Test
    fun statusErrorMessageReachesTheUser() {
        // Only status requests succeed, and the server's message must reach the user unchanged.
        serve { _, uri -> if (uri.startsWith("/api/status")) 200 to """{"status":"error","message":"Видео недоступно"}""".toByteArray() else 404 to ByteArray(0) }
        assertEquals("Видео недоступно", download().message)
    }

    @Test
    fun headMustCompleteTheFinalSize() {
        // X-Final-Size promises 65,536 + 1,000 + 1 = 66,537 bytes, but the head and the following
        // request deliver only 66,536, one byte short.
        serve { ex, uri ->
            if (uri.endsWith("part=head")) ex.responseHeaders.set("X-Final-Size", "${65536 + 1000 + 1}")
            200 to ByteArray(if (uri.endsWith("part=head")) 65536 else 1000)
        }
        download()
        // The shortfall is detected after the second request, with no further requests.
        assertEquals(2, requests.get())
    }
}
