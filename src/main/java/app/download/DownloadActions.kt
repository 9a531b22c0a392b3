/*
 * Bundles three actions into one no-argument callable: deleting one history entry, deleting the
 * selected entries, or submitting an email and code for verification. Each constructor maps its
 * named states onto three shared slots plus an extra value, and invoke casts them back by kind.
 * The delete paths change the repository, reload the list from it, then adjust the other states
 * before calling the callback.
 */
package app.download

import android.content.Context
import androidx.compose.runtime.MutableState
import history.HistoryRepository

// kind 0 deletes one item, kind 1 deletes the selected items, kind 2 submits the confirmation code
@Suppress("UNCHECKED_CAST")
internal class DownloadActions private constructor(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any,
    private val callback: () -> Unit,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
) : () -> Unit {
    constructor(context: Context, item: HistoryItem, callback: () -> Unit, itemsState: MutableState<*>, selectedState: MutableState<*>, errorState: MutableState<*>) :
        this(0, context, item, callback, itemsState, selectedState, errorState)

    /**
     * The dialog state goes into the extra slot and the visible state into the third.
     */
    constructor(context: Context, callback: () -> Unit, itemsState: MutableState<*>, selectedState: MutableState<*>, visibleState: MutableState<*>, dialogState: MutableState<*>) :
        this(1, context, dialogState, callback, itemsState, selectedState, visibleState)

    /**
     * Slots: error first, loading second, email third, with the code state as extra.
     */
    constructor(viewModel: DownloadViewModel, errorState: MutableState<*>, loadingState: MutableState<*>, emailState: MutableState<*>, codeState: MutableState<*>, callback: () -> Unit) :
        this(2, viewModel, codeState, callback, errorState, loadingState, emailState)

    override fun invoke() {
        when (kind) {
            0 -> {
                val item = extra as HistoryItem
                val context = owner as Context
                HistoryRepository.delete(context, item)
                (firstState as MutableState<List<HistoryItem>>).value = HistoryRepository.load(context)
                val selectedState = secondState as MutableState<Set<String>>
                // Drops the deleted uri from the selection; the set stays the same if it was not
                // selected.
                selectedState.value = selectedState.value - item.uri
                (thirdState as MutableState<Any?>).value = null
                callback()
            }
            1 -> {
                val itemsState = firstState as MutableState<List<HistoryItem>>
                val selectedState = secondState as MutableState<Set<String>>
                val context = owner as Context
                // Only listed items whose uri is selected are deleted; selected uris absent from
                // the list are skipped.
                for (item in itemsState.value.filter { selectedState.value.contains(it.uri) }) {
                    HistoryRepository.delete(context, item)
                }
                itemsState.value = HistoryRepository.load(context)
                selectedState.value = emptySet()
                // The visible flag is cleared only when the reload leaves no items.
                if (itemsState.value.isEmpty()) {
                    (thirdState as MutableState<Boolean>).value = false
                }
                (extra as MutableState<Boolean>).value = false
                callback()
            }
            else -> {
                val errorState = firstState as MutableState<Any?>
                errorState.value = null
                val loadingState = secondState as MutableState<Boolean>
                loadingState.value = true
                // Both casts throw if the email or code state does not hold a String.
                val email = thirdState.value as String
                val code = (extra as MutableState<*>).value as String
                // The callback is not run here; it goes, with the loading and error states, into
                // the wrapper passed to verifyCode.
                val onResult = CallbackLambda(callback, loadingState, errorState, 0)
                val viewModel = owner as DownloadViewModel
                viewModel.verifyCode(email, code, onResult)
            }
        }
    }
}
