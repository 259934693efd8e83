package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.dravovio.app.MainActivity
import host.AppDriver
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The payments page as the app shows it, against the shop server stand-in, whose payments come from forwarded "received" SMS. */
@RunWith(RobolectricTestRunner::class)
class PaymentsPageTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        activity?.pause()?.stop()?.destroy()
    }

    /** MainActivity from the launcher, then its Payments page. */
    private fun show() {
        activity = TestShop.launch()
        waitFor("Received")
        AppDriver.tap("Payments")
    }

    /** Payments p-from..p-to of customers 01700000<n>, newest (highest) first on the server. */
    private fun pay(from: Int, to: Int) = runBlocking {
        AppContainer.api().forwardSms(JsonArray((from..to).map {
            buildJsonObject {
                put("id", it); put("sender", "bkash"); put("timestamp", 1_700_000_000_000L + it)
                put("body", "You have received Tk ${it}00.00 from 017000000%02d. TrxID T%d".format(it, it))
            }
        }))
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String, present: Boolean = true) = rule.waitUntil(5000) { shown(text) == present }

    @Test
    fun pagesTabsRefreshAndDetails() {
        TestShop.paired()
        pay(1, 35)
        show()
        waitFor("01700000035")
        val list = rule.onNode(hasScrollToIndexAction())
        // The next page comes when the end of the first one is reached.
        list.performScrollToIndex(29)
        rule.waitUntil(5000) { runCatching { list.performScrollToIndex(34) }.isSuccess }
        waitFor("01700000001")
        rule.onNodeWithText("Waiting").performClick()
        waitFor("01700000035", false)
        rule.onNodeWithText("All").performClick()
        waitFor("01700000035")
        pay(36, 36)
        list.performTouchInput { swipeDown() }
        // The list keeps its first row in place, so the new payment is above it.
        rule.waitUntil(5000) { list.performScrollToIndex(0).let { shown("01700000036") } }
        rule.onNodeWithText("01700000036").performClick()
        waitFor("T36")
    }

    @Test
    fun anErrorShowsAndCanBeRetried() {
        TestShop.paired().stop()
        show()
        waitFor("Couldn't load payments.")
        TestShop.paired()
        pay(1, 1)
        rule.onNodeWithText("Try again").performClick()
        waitFor("01700000001")
        assertTrue(!shown("Couldn't load payments."))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun pageLoadingModes() {
        val server = TestShop.paired()
        pay(1, 35)
        fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)
        val loading = state(false)
        val items = state(emptyList<PaymentDetails>())
        val next = state(null)
        val error = state(null)
        val hasMore = state(false)
        val refreshing = state(true)
        fun ids() = (items.value as List<PaymentDetails>).map { it.id }
        runBlocking {
            FlowStateCollector(loading, "all", loading, items, next, error, hasMore, 0)(this)
            assertEquals(listOf(30, "p-35", "p-6", true, false), listOf(ids().size, ids()[0], next.value, hasMore.value, loading.value))
            // The next page waits while a load runs, then adds the rest; past 30 items it is not asked for again.
            val more = FlowStateCollector(loading, items, "all", loading, next, error, hasMore)
            loading.value = true
            more(this)
            assertEquals(30, ids().size)
            loading.value = false
            more(this)
            assertEquals(listOf((35 downTo 1).map { "p-$it" }, null, false), listOf(ids(), next.value, hasMore.value))
            more(this)
            assertEquals(35, ids().size)
            // A refresh starts from the first page again and then ends.
            FlowStateCollector("all", loading, items, next, error, hasMore, refreshing)(this)
            assertEquals(listOf(30, false), listOf(ids().size, refreshing.value))
            // A tab asks for the payments of its status only.
            val waiting = state(null)
            FlowStateCollector(loading, "pending", loading, waiting, state(null), error, hasMore, 0)(this)
            assertEquals(emptyList<Any>(), waiting.value)
            // A failure keeps the list and its cursor for the retry.
            server.stop()
            FlowStateCollector(loading, "all", loading, items, next, error, hasMore, 0)(this)
            assertTrue(error.value is IOException)
            assertEquals(listOf(30, "p-6", false), listOf(ids().size, next.value, loading.value))
        }
    }
}
