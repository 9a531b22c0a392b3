/*
 * Stores a value from a UI callback into one shared state. Kinds 0 to 4 expect a String, and any
 * other kind expects LayoutCoordinates whose vertical position is stored as an Int.
 */
package app.download

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1, 2, 3 -> state.value = value as String
            4 -> state.value = value as String
            // Vertical offset of the element within its parent.
            else -> state.value = (value as LayoutCoordinates).positionInParent().y.toInt()
        }
    }
}
