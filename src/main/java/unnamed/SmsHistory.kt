package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravovio.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.SortedMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** One wallet SMS of the queue (queue.db) as the history lists it; status "sent" once the server has kept it. */
data class SmsTransaction(
    val id: String,
    val direction: String,
    val status: String,
    val provider: String?,
    val sender: String,
    val amount: String,
    val timestamp: Long,
    val body: String,
)

/** The history's chips, in the order TransactionHistory's filter tests their ordinals. */
enum class SmsFilter(val label: Int) {
    All(R.string.history_all), Incoming(R.string.history_incoming), Outgoing(R.string.history_outgoing),
    NotSent(R.string.history_not_sent), Bkash(R.string.wallet_bkash), Nagad(R.string.wallet_nagad),
    Rocket(R.string.wallet_rocket), Upay(R.string.wallet_upay),
}

object SmsSignals {
    /** The queue's revision: bumped on each change of queue.db, so the history reads it again. */
    @JvmField val REVISION = MutableStateFlow(0L)

    @JvmStatic fun bump() = REVISION.update { it + 1 }
}

/** The saveable states of the history: 27 the filter chip, 28 the search text. */
class StateInitializers(private val kind: Int) : NoArgFunction {
    override fun invoke(): Any? = StateHolders.mutable(if (kind == 27) SmsFilter.All else "")
}

/** The history's produceState loader: every SMS of the queue, newest first, read off the main thread. */
class StateProducer(arity: Int, completion: Any?) : TwoArgFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val load: suspend () -> Unit = { (scope as ProduceStateScope<Any?>).value = withContext(Dispatchers.IO) { readQueue() } }
        return load.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private fun readQueue() = AppContainer.smsDatabase.readableDatabase.query(
        "sms", COLUMNS, null, null, null, null, "timestamp DESC",
    ).transactions()
}

/** onValueChange of the search field (kind 12). */
class ValueSetters(private val state: MutableValue, kind: Int) : OneArgFunction {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return Unit
    }
}

/** The search field's trailing icon: a clear button while there is text. */
class SearchFieldParts(private val query: MutableValue, kind: Int) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as ComposerAdapter).compose {
            if ((query.value as String).isNotEmpty()) {
                IconButton({ query.value = "" }) { Icon(painterResource(R.drawable.ms_clear), stringResource(R.string.history_clear)) }
            }
        }
        return Unit
    }
}

object SearchFieldSlots {
    @JvmField val PLACEHOLDER: @Composable () -> Unit = { Text(stringResource(R.string.history_search)) }
    @JvmField val LEADING_ICON: @Composable () -> Unit = { Icon(painterResource(R.drawable.ms_search), null) }
}

/** The chips row: one chip per filter, the not-sent one with the count of SMS not sent yet. */
class FilterChipsContent(
    private val filterState: MutableValue, palette: AppColors, private val pending: Int, darkTheme: Boolean,
) : OneArgFunction {
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(SmsFilter.entries) { filter ->
            val label = if (filter == SmsFilter.NotSent && pending > 0) {
                stringResource(R.string.history_not_sent_count, pending)
            } else {
                stringResource(filter.label)
            }
            FilterChip(filterState.value == filter, { filterState.value = filter }, { Text(label) })
        }
        return Unit
    }
}

/** Newest day first. */
class ComparatorSet(kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?) = (b as LocalDate).compareTo(a as LocalDate)
}

/** The round icon badge (Badges.icon) under TransactionScreens.kt's name. */
object IconViews {
    @JvmStatic
    fun icon(iconRes: Int, tint: Long, background: Long, size: Float, composer: ComposerAdapter, changed: Int, mask: Int) =
        Badges.icon(iconRes, tint, background, size, composer, changed, mask)
}

class EmptyStateRestart(private val message: String, private val changed: Int) : TwoArgFunction {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        EmptyState(message, composer as UiComposer, changed or 1)
        return Unit
    }
}

class TransactionHistoryRestart(
    private val isRefreshing: Boolean, private val onRefresh: NoArgFunction, private val onTransactionClick: OneArgFunction,
    private val listState: ListState?, private val changed: Int,
) : TwoArgFunction {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        TransactionHistory(isRefreshing, onRefresh, onTransactionClick, listState, composer as UiComposer, changed or 1)
        return Unit
    }
}

/**
 * The history list inside the pull-to-refresh panel: GroupedDaysContent's header per day (today, yesterday, "d MMMM")
 * over a card of that day's SMS, or the empty state when nothing matches.
 */
class TransactionListContent(
    private val visible: List<*>, palette: AppColors, private val listState: ListState?,
    private val bottomInset: Dp, private val byDay: SortedMap<*, *>, private val today: LocalDate,
    shortFormatter: DateTimeFormatter, longFormatter: DateTimeFormatter,
    darkTheme: Boolean, background: Long, private val onTransactionClick: OneArgFunction,
    private val queryState: MutableValue, private val filterState: MutableValue,
) : ThreeArgFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as ComposerAdapter).compose { Content() }
        return Unit
    }

    @Composable
    private fun Content() {
        val searching = !(queryState.value as String).isBlank() || filterState.value != SmsFilter.All
        val message = stringResource(if (searching) R.string.history_no_match else R.string.history_empty)
        val labels = listOf(stringResource(R.string.history_today), stringResource(R.string.history_yesterday))
        val bangla = IndexPreconditions.usesBanglaDigits(ComposerAdapter.wrap(currentComposer))
        val locale = LocalConfiguration.current.locales[0]
        LazyColumn(
            Modifier.fillMaxSize(), listState ?: rememberLazyListState(),
            PaddingValues(start = 12.dp, end = 12.dp, bottom = bottomInset + 12.dp),
        ) {
            if (visible.isEmpty()) item { EmptyState(message, ComposerAdapter.wrap(currentComposer) as UiComposer, 0) }
            val days = GroupedDaysContent(
                byDay, today, labels[0], labels[1], { if (bangla) Digits.localize(it as String) else it }, locale, true,
                { onTransactionClick(it) },
            )
            days.invoke(object : ListScope, LazyListScope by this {})
        }
    }
}
