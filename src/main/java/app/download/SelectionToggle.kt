/*
 * Adds or removes an item's uri in a shared selection set according to the boolean. Set semantics
 * make repeated adds or removes harmless.
 */
package app.download

import androidx.compose.runtime.MutableState

class SelectionToggle(
    private val item: HistoryItem,
    private val selection: MutableState<Set<String>>,
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        if (isSelected) {
            selection.value = selection.value + item.uri
            return
        }
        selection.value = selection.value - item.uri
    }
}
