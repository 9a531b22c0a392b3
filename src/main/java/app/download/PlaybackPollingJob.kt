/*
 * Copies an ExoPlayer's position and duration into Compose state once a second, but only while it
 * is playing and loadingState is false, looping until its coroutine is cancelled.
 */
package app.download

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

internal object PlaybackPollingJob {
    suspend fun poll(
        player: ExoPlayer,
        loadingState: MutableState<Boolean>,
        positionState: MutableLongState,
        durationState: MutableLongState
    ) {
        // Waits one second before the first read.
        delay(1000)
        while (true) {
            if (!loadingState.value && player.isPlaying) {
                // Reads the player's own clock each tick, so seeks, stalls and speed changes show.
                positionState.longValue = player.currentPosition
                durationState.longValue = player.duration
            }
            delay(1000)
        }
    }
}
