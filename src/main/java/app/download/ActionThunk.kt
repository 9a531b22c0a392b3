package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import history.HistoryRepository
import kotlinx.coroutines.launch

/**
 * The constructor fixes kind: 0 sends a code from a view model, 1 saves a history item.
 */
class ActionThunk : () -> Unit {
    private val kind: Int
    private val owner: Any
    private val firstState: MutableState<Any?>
    private val secondState: MutableState<Any?>
    private val extra: Any?

    constructor(ctx: Context, item: HistoryItem, historyCount: MutableState<Any?>, historyList: MutableState<Any?>) {
        kind = 1
        owner = ctx
        firstState = historyCount
        secondState = historyList
        extra = item
    }

    constructor(
        vm: DownloadViewModel,
        error: MutableState<Any?>,
        email: MutableState<Any?>,
        resendCounter: MutableState<Any?>,
    ) {
        kind = 0
        owner = vm
        firstState = error
        secondState = email
        extra = resendCounter
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // The first state is cleared before the launch, so it is already null when
                // sendCode starts.
                firstState.value = null
                // The second state must hold a String here, or the cast throws.
                val email = secondState.value as String
                @Suppress("UNCHECKED_CAST")
                val callback = MultiLambda(firstState, extra as MutableState<Any?>)
                (owner as DownloadViewModel).viewModelScope.launch {
                    sendCode(email, callback)
                }
            }
            else -> {
                HistoryRepository.save(owner as Context, extra as HistoryItem)
                // The count must be a Number; it goes up by one for each save.
                firstState.value = (firstState.value as Number).toInt() + 1
                secondState.value = null
            }
        }
    }
}
