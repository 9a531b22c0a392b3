package app.download

import androidx.compose.runtime.MutableState

internal class SliderDragCallback(private val limit:Float,private val state:MutableState<Float>):(n0.q_2,Float)->Unit{
    /**
     * The offset stays between -limit and 0, so a drag cannot overshoot either end.
     */
    override fun invoke(scope:n0.q_2,delta:Float){state.value=(state.value+delta).coerceIn(-limit,0f)}
}
