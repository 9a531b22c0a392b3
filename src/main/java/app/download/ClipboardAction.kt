package app.download

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Pastes the trimmed clipboard text into [urlInput] when it is blank, otherwise clears it. */
internal fun clipboardAction(context: Context, urlInput: MutableState<String>): () -> Unit = {
    if (urlInput.value.isBlank()) {
        // Any failure while reading the clipboard is swallowed, which leaves urlInput unchanged.
        try {
            val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
            if (clip != null) {
                // Only the first clip item is used; coerceToText turns a non-text item, such as a
                // URI, into text.
                val item = clip.getItemAt(0)
                if (item != null) {
                    val text = item.coerceToText(context)
                    // Blank clipboard text leaves urlInput unchanged; otherwise surrounding
                    // whitespace is trimmed before the value is stored.
                    if (text != null) { val clipText = text.toString(); if (!clipText.isBlank()) { urlInput.value = clipText.trim() } }
                }
            }
        } catch (_: Exception) {
        }
    } else { urlInput.value = "" }
}

/** Opens the finished download as audio for mp3 and as video otherwise. */
internal fun openDoneAction(context: Context, state: State<ScreenState>): () -> Unit = {
    openPlayer(context, state.value.doneUri!!, if (state.value.format == "mp3") "audio/mpeg" else "video/mp4", state.value.title)
}
