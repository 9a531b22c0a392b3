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
            val invoke = context.getSystemService(Context.CLIPBOARD_SERVICE)
            val cliboardService = (invoke as ClipboardManager).primaryClip
            if (cliboardService != null) {
                // Only the first clip item is used; coerceToText turns a non-text item, such as a
                // URI, into text.
                val item = cliboardService.getItemAt(0)
                if (item != null) {
                    val text = item.coerceToText(context)
                    // Blank clipboard text leaves urlInput unchanged; otherwise surrounding
                    // whitespace is trimmed before the value is stored.
                    if (text != null) { var clipText = text.toString(); if (clipText != null) { if (!clipText.isBlank()) { val value2 = clipText.trim(); val value3 = value2.toString(); urlInput.value = value3 } } }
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
