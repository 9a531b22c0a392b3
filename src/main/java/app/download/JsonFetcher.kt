package app.download

import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Выполняет запрос и парсит тело как JSON; при не-2xx ответе бросает исключение
 *  с текстом ошибки из поля error в payload. */
internal object JsonFetcher {
    suspend fun fetch(request: Request, client: OkHttpClient = Downloader.httpClient): JSONObject {
        // execute() blocks the calling thread even though fetch is suspend.
        val response = client.newCall(request).execute()
        return response.use {
            val text = response.body?.string()
                ?: ""
            // An empty or non-JSON body becomes an empty object. A 2xx response then returns {},
            // and an error falls back to the status text.
            val json = try {
                JSONObject(text)
            } catch (_: Exception) {
                JSONObject()
            }
            val code = response.code
            if (code !in 200..299)
                throw ServerException(
                    json.optString(
                        "error",
                        "Сервер недоступен ($code)"
                    )
                )
            json
        }
    }
}

class ServerException(message: String) : Exception(message)
