/*
 * Builds an ExoPlayer for one saved file from the launching intent and shows it in Compose. Four
 * remembered states (error, loading, position and duration) carry playback status. The listener
 * effect sets error, and the polling job started after prepare() fills the rest. The error flag
 * swaps the PlayerView for a message.
 */
package ru.rutapp.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.download.DownloadLambda
import app.download.PlaybackPollingJob
import app.download.PlayerComposable
import app.download.PlayerListenerEffect

/** Plays a saved file (extras uri, mime and title) in a media3 PlayerView under a header row. */
class PlayerActivity : ComponentActivity() {
    lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The uri extra wins; otherwise the intent's data string is used, and with neither the uri
        // is an empty string.
        val uri = intent.getStringExtra("uri") ?: intent.dataString.orEmpty()
        val title = intent.getStringExtra("title").orEmpty()
        player = ExoPlayer.Builder(this).build()
        // The mime extra may be absent, which leaves the item's MIME type null.
        player.setMediaItem(MediaItem.Builder().setUri(uri).setMimeType(intent.getStringExtra("mime")).build())
        // Playback begins as soon as prepare() below has made the player ready.
        player.playWhenReady = true
        setContent {
            val error = remember { mutableStateOf(false) }
            val loading = remember { mutableStateOf(false) }
            val position = remember { mutableLongStateOf(0L) }
            val duration = remember { mutableLongStateOf(0L) }
            // The listener reports errors; disposing removes it and releases the player. The
            // player is prepared once the listener is on, so an early error is not missed.
            DisposableEffect(player, effect = PlayerListenerEffect(player, this, uri, error))
            LaunchedEffect(player) {
                player.prepare()
                // poll receives the loading, position and duration states; it runs inside this
                // effect, so it is cancelled when the effect leaves composition.
                PlaybackPollingJob.poll(player, loading, position, duration)
            }
            Column(Modifier.fillMaxSize().background(Color.Black)) {
                PlayerComposable(title, uri, true, this@PlayerActivity).invoke(currentComposer, 0)
                if (error.value) {
                    Text("Не удалось воспроизвести файл", Modifier.padding(16.dp), color = Color.White)
                } else {
                    // The factory creates the PlayerView once, bound to this same player; while
                    // error is true the view is not in composition.
                    AndroidView({ DownloadLambda(4, player)(it) as PlayerView }, Modifier.fillMaxSize())
                }
            }
        }
    }
}
