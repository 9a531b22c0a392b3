/*
 * Wraps each downloader endpoint in a suspend function that builds an OkHttp request with a JSON
 * body, an empty body or none, then hands it to execute. execute runs the request on the IO
 * dispatcher with the shared client and returns the parsed JSON object. start, status, cancel and
 * activate identify the device with the X-Client-ID header. analyze, pay, requestCode and verify
 * send no client id.
 */
package app.download

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Сетевые вызовы от имени приложения. */
object VideoApi {

    /**
     * BASE is a getter, so serverUrl is applied again on every call. A rutapp.server property set
     * after the object loads still takes effect.
     */
    private val BASE get() = serverUrl("https://downloader.example")
    /**
     * A single client serves every call. A connection that takes over 15 seconds, or a read that
     * waits over 30 seconds for data, fails with a timeout exception.
     */
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    val JSON = "application/json; charset=utf-8".toMediaType()

    /** Выполняет запрос на IO-диспетчере и разбирает JSON; при не-2xx ответе бросает ServerException. */
    suspend fun execute(req: Request): JSONObject = withContext(Dispatchers.IO) {
        // Runs the blocking OkHttp call of JsonFetcher, with this object's client, on the IO dispatcher.
        JsonFetcher.fetch(req, httpClient)
    }

    /**
     * With the system property rutapp.server set (for example http://127.0.0.1:8080), every
     * server address of the app points at that server instead of its placeholder host.
     */
    fun serverUrl(url: String): String =
        System.getProperty("rutapp.server")?.let { url.replaceFirst(Regex("^https://[\\w-]+\\.example"), it) } ?: url

    suspend fun analyze(url: String): JSONObject {
        val body = JSONObject().put("url", url).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/analyze").post(body).build())
    }

    suspend fun start(url: String, format: String, quality: Int?, clientId: String, turboKey: String?): JSONObject {
        val json = JSONObject().put("url", url).put("format", format)
        // quality is added only when it is not null, so the server receives no quality key at all
        // rather than a JSON null.
        if (quality != null) json.put("quality", quality)
        val request = Request.Builder().url("$BASE/api/start")
            .header("X-Client-ID", clientId)
            .post(json.toString().toRequestBody(JSON))
        // The turbo key header is sent only when the key has non-whitespace content; a null, empty
        // or blank key leaves it out.
        if (!turboKey.isNullOrBlank()) request.header("X-Turbo-Key", turboKey)
        return execute(request.build())
    }

    suspend fun status(taskId: String, clientId: String): JSONObject =
        execute(Request.Builder().url("$BASE/api/status/$taskId").header("X-Client-ID", clientId).get().build())

    /**
     * OkHttp refuses a POST without a body, so cancel sends an empty one with no media type.
     */
    suspend fun cancel(taskId: String, clientId: String): JSONObject =
        execute(Request.Builder().url("$BASE/api/cancel/$taskId").header("X-Client-ID", clientId)
            .post(ByteArray(0).toRequestBody(null)).build())

    suspend fun activate(key: String, clientId: String): JSONObject {
        val body = JSONObject().put("key", key).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/turbo/activate").header("X-Client-ID", clientId).post(body).build())
    }

    suspend fun pay(email: String, plan: Int): JSONObject {
        // Besides email and plan, the body always carries screen set to app.
        val body = JSONObject().put("email", email).put("screen", "app").put("plan", plan).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/turbo/pay").post(body).build())
    }

    suspend fun requestCode(email: String): JSONObject {
        val body = JSONObject().put("email", email).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/turbo/request-code").post(body).build())
    }

    suspend fun verify(email: String, code: String): JSONObject {
        val body = JSONObject().put("email", email).put("code", code).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/turbo/verify").post(body).build())
    }
}
