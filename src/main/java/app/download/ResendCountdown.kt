/*
 * Sets the state to 60 and decrements it once per second until it reaches zero.
 */
package app.download

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ResendCountdown(private val state: MutableState<Int>) {
    internal suspend fun run() {
        state.value = 60
        while (state.value > 0) {
            delay(1000)
            state.value--
        }
    }
}
