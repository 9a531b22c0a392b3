package app.download

import kotlinx.coroutines.flow.MutableStateFlow

object StateStore {
    /**
     * Starts null, and resetState keeps publishing null until a Delivery is set.
     */
    val state = MutableStateFlow<Delivery?>(null)

    /** Publishes a copy of the current delivery marked turbo-live, or null if there is none. */
    fun resetState() {
        val flow = state
        val delivery = flow.value
        flow.value = delivery?.copy(turboLive = true)
    }
}
