/*
 * Acts as a suspend block that drives a paged item fetch and updates Compose state around it, in
 * one of several modes. The primary constructor takes the mode explicitly. The two secondary
 * constructors differ only in parameter order and fix the mode at 1 or 2. Each mode calls
 * fetchItems with the states in a different order.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FlowStateCollector(
    private val loading: MutableState<Any?>,
    private val query: String,
    private val items: MutableState<Any?>,
    private val page: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val hasMore: MutableState<Any?>,
    private val refreshing: MutableState<Any?>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(
        loading: MutableState<Any?>,
        items: MutableState<Any?>,
        query: String,
        page: MutableState<Any?>,
        error: MutableState<Any?>,
        hasMore: MutableState<Any?>,
        refreshing: MutableState<Any?>
    ) : this(loading, query, items, page, error, hasMore, refreshing, 1)

    constructor(
        query: String,
        loading: MutableState<Any?>,
        items: MutableState<Any?>,
        page: MutableState<Any?>,
        error: MutableState<Any?>,
        hasMore: MutableState<Any?>,
        refreshing: MutableState<Any?>
    ) : this(loading, query, items, page, error, hasMore, refreshing, 2)

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            // The loading flag is raised for the duration of the fetch and lowered once fetchItems
            // returns.
            loading.value = true
            fetchItems(query, items, page, error, hasMore, refreshing, null)
            loading.value = false
        } else if (mode == 1) {
            // Only fetch when idle and the list holds at most 30 entries
            if (!(loading.value as Boolean) && (items.value as List<*>).size <= 30) {
                // loading must hold a Boolean and items a List, otherwise the casts throw. With 30
                // items a fetch runs, but with 31 it is skipped.
                fetchItems(query, page, items, error, hasMore, refreshing, null)
            }
        } else if (mode == 2) {
            // Mode 2 hands loading, not refreshing, to fetchItems and clears refreshing itself
            // afterwards.
            fetchItems(query, loading, items, page, error, hasMore, null)
            refreshing.value = false
        } else {
            // Any mode other than 0, 1 or 2 behaves exactly like mode 0.
            loading.value = true
            fetchItems(query, items, page, error, hasMore, refreshing, null)
            loading.value = false
        }
    }
}
