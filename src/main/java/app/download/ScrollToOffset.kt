package app.download

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.math.max

/** When the screen state's flag is set and [offset] is positive, animates the scroll to 40 above [offset]. */
internal suspend fun scrollToOffset(scrollState: ScrollState, state: State<ScreenState>, offset: MutableState<Int>) {
    if (state.value.cardVisible) {
        if (offset.value > 0) {
            // Targets 40 short of the offset, floored at 0: offset 25 scrolls to 0, offset 100 to
            // 60.
            scrollState.animateScrollTo(max(0, offset.value - 40))
        }
    }
}
