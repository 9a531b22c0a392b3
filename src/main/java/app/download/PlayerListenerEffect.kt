/*
 * Has the DisposableEffect effect signature: each run registers a new PlayerErrorListener for this
 * url and errorState on the player, and returns a CleanupAction.
 */
package app.download

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerListenerEffect(
    val player: ExoPlayer,
    val context: Context,
    val url: String,
    val errorState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = PlayerErrorListener(context, url, errorState)
        player.addListener(listener)
        // Passes the exact listener instance added above, along with the player.
        return CleanupAction(0, player, listener)
    }
}
