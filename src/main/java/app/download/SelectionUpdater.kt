/*
 * Updates a shared state when invoked, in one of two modes. Kind 1 toggles the item's uri in a set
 * of uris, and any other kind stores the item itself as the value.
 */
package app.download

import androidx.compose.runtime.MutableState

class SelectionUpdater(
    private val item: HistoryItem,
    private val selection: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> selection.value = item
            1 -> {
                val uri = item.uri
                // Kind 1 requires the state to hold a Set<String>. Any other value makes the cast
                // throw ClassCastException.
                val isSelected = (selection.value as Set<String>).contains(uri)
                if (isSelected) {
                    selection.value = (selection.value as Set<String>) - uri
                } else {
                    selection.value = (selection.value as Set<String>) + uri
                }
            }
            else -> selection.value = item
        }
    }
}
