package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravovio.app.R
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.io.IOException

/**
 * Loads the page of [tab] after the cursor in [next] (the first page when it is null) for the selected shop: the
 * first page replaces [items], a later one is added to them; [loading] is set while it runs. A failure is kept in
 * [error] and leaves the list as it was. [extra], the calls' last argument, is always null.
 */
@Suppress("UNCHECKED_CAST")
suspend fun fetchItems(
    tab: String, loading: MutableState<Any?>, items: MutableState<Any?>, next: MutableState<Any?>,
    error: MutableState<Any?>, hasMore: MutableState<Any?>, extra: Any?,
) {
    loading.value = true
    val after = next.value as String?
    try {
        val page = AppContainer.api().payments(PhonePaymentsBody(AppContainer.repository.activeKey.value, tab, after))
        val fetched = page.getValue("items").jsonArray.map {
            Preferences.json.decodeFromJsonElement(TPhonePaymentSerializer.INSTANCE, it) as PaymentDetails
        }
        items.value = if (after == null) fetched else items.value as List<PaymentDetails> + fetched
        next.value = page["next"]?.jsonPrimitive?.contentOrNull
        hasMore.value = next.value != null
        error.value = null
    } catch (e: IOException) {
        error.value = e
    } catch (e: ApiException) {
        error.value = e
    }
    loading.value = false
}

/** The payment tabs: the server's "all" and the statuses it filters by. */
private val paymentTabs = listOf(
    "all" to R.string.pay_tab_all, "completed" to R.string.pay_status_paid,
    "pending" to R.string.pay_status_waiting, "pending_review" to R.string.pay_status_review,
)

/** The payments tab shown: a payment alert opens "all", a review alert "pending_review". */
val paymentsTab = mutableStateOf("all")

/**
 * The payments page of the selected shop [shop] (null: all shops): tabs, the list 30 a page with the next page loaded
 * at its end, pull to refresh, an error with a retry; a row opens the payment's details.
 */
@Composable
fun PaymentsPage(shop: String?) {
    var tab by paymentsTab
    Column(Modifier.fillMaxSize()) {
        PrimaryTabRow(paymentTabs.indexOfFirst { it.first == tab }) {
            for ((id, label) in paymentTabs) Tab(tab == id, { tab = id }, text = { Text(stringResource(label)) })
        }
        // Another shop or tab starts a new list.
        key(shop, tab) { PaymentList(tab, shop == null) }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
private fun PaymentList(tab: String, showShop: Boolean) {
    val loading = remember { mutableStateOf<Any?>(false) }
    val items = remember { mutableStateOf<Any?>(emptyList<PaymentDetails>()) }
    val next = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    val hasMore = remember { mutableStateOf<Any?>(false) }
    val refreshing = remember { mutableStateOf<Any?>(false) }
    val attempt = remember { mutableIntStateOf(0) }
    var opened by remember { mutableStateOf<PaymentDetails?>(null) }
    val listState = rememberLazyListState()
    val atEnd by remember {
        derivedStateOf { listState.layoutInfo.run { visibleItemsInfo.lastOrNull()?.index == totalItemsCount - 1 } }
    }
    // fetchItems takes (tab, loading, items, cursor, error, hasMore); each mode's constructor is given the states in
    // the order its call hands them on. The first load, and a retry, go on from the cursor.
    LaunchedEffect(attempt.intValue, block = FlowStateCollector(loading, tab, loading, items, next, error, hasMore, 0))
    if (atEnd && hasMore.value == true) {
        LaunchedEffect(items.value, block = FlowStateCollector(loading, items, tab, loading, next, error, hasMore))
    }
    if (refreshing.value == true) {
        LaunchedEffect(Unit, block = FlowStateCollector(tab, loading, items, next, error, hasMore, refreshing))
    }
    val onRefresh = {
        next.value = null
        refreshing.value = true
    }
    PullToRefreshBox(refreshing.value == true, onRefresh, Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize(), listState) {
            items(items.value as List<PaymentDetails>, { it.id }) {
                PaymentComposables.showPaymentSummary(it, showShop, { opened = it }, null, ComposerAdapter.wrap(currentComposer), 0)
            }
            if (error.value != null) {
                item {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.pay_load_failed))
                        TextButton({ attempt.intValue++ }) { Text(stringResource(R.string.pay_retry)) }
                    }
                }
            }
        }
    }
    opened?.let { PaymentComposables.showPaymentSheet(it, { opened = null }, ComposerAdapter.wrap(currentComposer), 0) }
}
