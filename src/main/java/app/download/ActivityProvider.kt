package app.download

import ru.rutapp.app.MainActivity

/** Supplies the view model factory, store or creation extras of [activity], selected by [kind]. */
internal class ActivityProvider(private val activity: MainActivity, private val kind: Int) : () -> Any {
    /**
     * kind 0 gives the factory and 1 the store; every other value, including negatives, gives the
     * creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
