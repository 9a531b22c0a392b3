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
        delay(1000)
        // Loops until the calling coroutine is cancelled.
        while (true) {
            if (!loadingState.value && player.isPlaying) {
                // Counts seconds itself, one per tick while playing and not loading.
                positionState.longValue = positionState.longValue + 1
            }
            delay(1000)
        }
    }
}
