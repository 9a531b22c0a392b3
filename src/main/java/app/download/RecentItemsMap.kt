package app.download

import androidx.compose.ui.graphics.ImageBitmap
import java.util.LinkedHashMap

// Holds at most 64 entries; the eldest one is dropped beyond that.
internal class RecentItemsMap(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) : LinkedHashMap<String, ImageBitmap?>(initialCapacity, loadFactor, accessOrder) {
    /**
     * Runs after each insert; with accessOrder true, the least recently used entry is dropped.
     */
    override fun removeEldestEntry(e: MutableMap.MutableEntry<String, ImageBitmap?>): Boolean {
        return size > 64
    }
}
