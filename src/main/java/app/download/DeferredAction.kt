/*
 * Runs one of several deferred UI actions, picked by kind, and casts the untyped value and target
 * to the types that kind expects. Kind 0 stores a plan's day count in a selection state. Kind 1
 * clears the saved turbo key and runs the logout update. Kind 2 marks a history item as pending,
 * kind 3 applies a quality choice, and every other kind opens a history item in a player.
 */
package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.draw.SwitchFunction

class DeferredAction(
    val kind: Int,
    val value: Any?,
    val target: Any?,
) : () -> Unit {
    /**
     * The meaning of value and target depends on kind. A mismatched type throws ClassCastException
     * at the cast.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedPlan = target as MutableState<Int?>
                selectedPlan.value = (value as PlanOption).days
            }
            1 -> {
                val viewModel = value as DownloadViewModel
                // The key is cleared before the logout reducer runs, and onDone is invoked last.
                viewModel.saveTurboKey("")
                viewModel.applyUpdate { SwitchFunction(10)(it) as ScreenState }
                @Suppress("UNCHECKED_CAST")
                val onDone = target as () -> Unit
                onDone.invoke()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val pending = target as MutableState<HistoryItem?>
                pending.value = value as HistoryItem
            }
            3 -> {
                val option = target as QualityOption
                val viewModel = value as DownloadViewModel
                val state = viewModel.uiState.value
                // While the chooser is closed, a quality tap is ignored and the state is left
                // unchanged.
                if (state.chooser) {
                    viewModel.applyUpdate(StatusUpdater(viewModel, state, option.height))
                }
            }
            else -> {
                val item = target as HistoryItem
                // Any format other than "mp3", including an unknown one, is opened as video/mp4.
                val mime = if (item.format == "mp3") "audio/mpeg" else "video/mp4"
                openPlayer(value as Context, item.uri, mime, item.title)
            }
        }
    }
}
