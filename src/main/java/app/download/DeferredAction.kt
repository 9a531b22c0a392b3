package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.draw.SwitchFunction

class DeferredAction(
    val field: Int,
    val arg1: Any?,
    val arg2: Any?,
) : () -> Unit {
    /**
     * The meaning of arg1 and arg2 depends on field. A mismatched type throws ClassCastException
     * at the cast.
     */
    override fun invoke() {
        when (field) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val target = arg2 as MutableState<Int?>
                target.value = (arg1 as PlanOption).days
            }
            1 -> {
                val ctx = arg1 as DownloadViewModel
                // The key is cleared before the logout reducer runs, and onDone is invoked last.
                ctx.saveTurboKey("")
                ctx.applyUpdate { SwitchFunction(10)(it) as ScreenState }
                @Suppress("UNCHECKED_CAST")
                val onDone = arg2 as () -> Unit
                onDone.invoke()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val prev = arg2 as MutableState<HistoryItem?>
                prev.value = arg1 as HistoryItem
            }
            3 -> {
                val opt = arg2 as QualityOption
                val viewModel = arg1 as DownloadViewModel
                val s = viewModel.uiState.value
                // Quality picks are ignored once the chooser is closed.
                if (s.chooser) {
                    viewModel.applyUpdate(StatusUpdater(viewModel, s, opt.height))
                }
            }
            else -> {
                val opt = arg2 as HistoryItem
                // Any format other than mp3 is opened as mp4 video.
                val mime = if (opt.format == "mp3") "audio/mpeg" else "video/mp4"
                openPlayer(arg1 as Context, opt.uri, mime, opt.title)
            }
        }
    }
}
