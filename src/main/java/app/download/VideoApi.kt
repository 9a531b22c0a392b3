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

    private const val BASE = "https://downloader.example"
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    val JSON = "application/json; charset=utf-8".toMediaType()

    /** Выполняет запрос на IO-диспетчере и разбирает JSON в map. */
    suspend fun execute(req: Request): Map<String, Any?> = withContext(Dispatchers.IO) {
        // Runs the blocking OkHttp call on the IO dispatcher. use closes the response even if
        // parsing throws. The HTTP status is not checked, so error responses are parsed like
        // successful ones.
        httpClient.newCall(req).execute().use { resp ->
            val txt = resp.body?.string().orEmpty()
            // A blank body becomes an error map, because JSONObject rejects empty text. A
            // non-blank body that is not JSON throws JSONException to the caller.
            if (txt.isBlank()) mapOf("error" to "Сервер вернул пустой ответ")
            else jToMap(JSONObject(txt))
        }
    }

    suspend fun analyze(url: String): Map<String, Any?> {
        val body = JSONObject().put("url", url).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/analyze").post(body).build())
    }

    suspend fun start(url: String, format: String, quality: Int?, clientId: String, turboKey: String?): Map<String, Any?> {
        val j = JSONObject().put("url", url).put("format", format)
        // Without a quality, the key is left out rather than sent as null.
        if (quality != null) j.put("quality", quality)
        val b = Request.Builder().url("$BASE/api/start")
            .header("X-Client-ID", clientId)
            .post(j.toString().toRequestBody(JSON))
        // The turbo header is sent only for a non-blank key.
        if (!turboKey.isNullOrBlank()) b.header("X-Turbo-Key", turboKey)
        return execute(b.build())
    }

    suspend fun status(taskId: String, clientId: String): Map<String, Any?> =
        execute(Request.Builder().url("$BASE/api/status/$taskId").header("X-Client-ID", clientId).get().build())

    suspend fun cancel(taskId: String, clientId: String): Map<String, Any?> =
        execute(Request.Builder().url("$BASE/api/cancel/$taskId").header("X-Client-ID", clientId)
            .post(ByteArray(0).toRequestBody(null)).build())

    suspend fun activate(key: String, clientId: String): Map<String, Any?> {
        val body = JSONObject().put("key", key).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/turbo/activate").header("X-Client-ID", clientId).post(body).build())
    }

    suspend fun pay(email: String, plan: Int): Map<String, Any?> {
        val body = JSONObject().put("email", email).put("screen", "app").put("plan", plan).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/turbo/pay").post(body).build())
    }

    suspend fun requestCode(email: String): Map<String, Any?> {
        val body = JSONObject().put("email", email).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/turbo/request-code").post(body).build())
    }

    suspend fun verify(email: String, code: String): Map<String, Any?> {
        val body = JSONObject().put("email", email).put("code", code).toString().toRequestBody(JSON)
        return execute(Request.Builder().url("$BASE/api/turbo/verify").post(body).build())
    }
}
