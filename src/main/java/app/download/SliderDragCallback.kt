/*
 * Adds each drag delta to the offset, clamped to [-limit, 0]: with limit 100, offset -90 and delta
 * -20, the result is -100.
 */
package app.download

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

internal class SliderDragCallback(private val limit:Float,private val state:MutableState<Float>):(PointerInputChange,Float)->Unit{
    override fun invoke(change:PointerInputChange,delta:Float){state.value=(state.value+delta).coerceIn(-limit,0f)}
}
