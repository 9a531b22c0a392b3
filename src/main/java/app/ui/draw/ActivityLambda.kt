package app.ui.draw

import ru.rutapp.app.PlayerActivity

/** Kind 1 is the player header's back action: it closes the player. */
class ActivityLambda(private val kind: Int, private val activity: PlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
