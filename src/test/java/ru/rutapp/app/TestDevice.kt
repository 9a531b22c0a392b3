/*
 * Gives Robolectric tests a content provider that keeps media rows in memory and their bytes in
 * files under the cache folder. It also gives waitFor, which runs the main looper until a
 * condition holds. Rows and files share an id, taken from the last segment of each URI.
 * Selections, projections and sort orders are ignored.
 */
package ru.rutapp.app

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import java.io.File
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The device's MediaStore, reduced to what the app uses: files inserted, opened, updated, queried and deleted. */
class FakeMediaStore : ContentProvider() {
    private val rows = ConcurrentHashMap<Long, ContentValues>()
    private lateinit var dir: File

    override fun onCreate(): Boolean {
        dir = File(context!!.cacheDir, "media").apply { mkdirs() }
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Ids count up from the row count, so the first insert into an empty store gets 1.
        val id = rows.size + 1L
        rows[id] = ContentValues(values)
        // The empty file exists at once, so openFile works before anything is written.
        File(dir, "$id").createNewFile()
        return ContentUris.withAppendedId(uri, id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(dir, "${ContentUris.parseId(uri)}"), ParcelFileDescriptor.parseMode(mode))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
        rows[ContentUris.parseId(uri)]?.let { it.putAll(values); 1 } ?: 0

    /**
     * Reports 1 only when both the row and its file were removed.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
        if (rows.remove(ContentUris.parseId(uri)) != null && File(dir, "${ContentUris.parseId(uri)}").delete()) 1 else 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf("_id", "_display_name"))
        // The cursor holds one row for a known id and none otherwise.
        rows[ContentUris.parseId(uri)]?.let { cursor.addRow(arrayOf(ContentUris.parseId(uri), it.getAsString("_display_name"))) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
}

/** Runs the main looper, its clock five times faster than real time, until [done] holds; fails after [seconds]. */
fun waitFor(seconds: Int = 20, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        // Each pass moves the looper clock 100 ms but sleeps 20 ms, hence five times real speed.
        // With 20 seconds, the deadline allows at most about 100 seconds of app time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
