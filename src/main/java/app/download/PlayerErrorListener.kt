/*
 * On any player error, sets errorState to true and passes url to
 * HistoryRepository.onPlaybackFailed.
 */
package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import history.HistoryRepository

internal class PlayerErrorListener(
    private val context: Context,
    private val url: String,
    private val errorState: MutableState<Boolean>
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        // Set first, so the flag changes even if the history call throws.
        errorState.value = true
        HistoryRepository.onPlaybackFailed(context, url)
    }
}
