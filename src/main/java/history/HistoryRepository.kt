package history

import android.content.Context
import android.net.Uri
import app.download.HistoryItem
import org.json.JSONArray
import org.json.JSONObject

/** The download history, newest first, kept as a JSON array in the app's "rutapp" preferences. */
object HistoryRepository {
    fun load(context: Context): List<HistoryItem> {
        val array = JSONArray(prefs(context).getString("history", "[]"))
        return List(array.length()) { i ->
            val entry = array.getJSONObject(i)
            HistoryItem(entry.getString("title"), entry.getString("fileName"), entry.getString("uri"), entry.getLong("bytes"), entry.getString("format"), entry.getLong("ts"), entry.getLong("durationSec"))
        }
    }

    /** Puts [item] first; an older entry with the same uri goes. */
    @Synchronized
    fun save(context: Context, item: HistoryItem) = store(context, listOf(item) + load(context).filter { it.uri != item.uri })

    @Synchronized
    fun remove(context: Context, uri: String) = store(context, load(context).filter { it.uri != uri })

    /** Deletes the file from Downloads, then its entry. */
    fun delete(context: Context, item: HistoryItem) {
        runCatching { context.contentResolver.delete(Uri.parse(item.uri), null, null) }
        remove(context, item.uri)
    }

    /** Playback of [uri] failed: its entry goes if the file is gone from Downloads. */
    fun onPlaybackFailed(context: Context, uri: String) {
        if (isMissing(context, uri)) remove(context, uri)
    }

    fun isMissing(context: Context, uri: String): Boolean =
        try {
            val cr = context.contentResolver
            val cursor = cr.query(Uri.parse(uri), null, null, null, null)
            // A null cursor or an empty result counts as missing, and so does any exception from
            // parsing the uri or querying it.
            cursor?.use { it.count == 0 } ?: true
        } catch (_: Exception) {
            true
        }

    private fun store(context: Context, items: List<HistoryItem>) {
        val array = JSONArray()
        for (it in items) {
            array.put(JSONObject().put("title", it.title).put("fileName", it.fileName).put("uri", it.uri).put("bytes", it.bytes).put("format", it.format).put("ts", it.ts).put("durationSec", it.durationSec))
        }
        prefs(context).edit().putString("history", array.toString()).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("rutapp", Context.MODE_PRIVATE)
}
