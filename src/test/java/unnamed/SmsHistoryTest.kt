/*
 * Checks the History page over the SMS queue while the shop cannot be reached, so nothing leaves
 * the queue: grouping by day, not-sent labels and counts, amount signs, filter chips and search.
 * show pairs, stops the server, launches and opens History. queue adds three rows, one by direct
 * SQL, then calls SmsSignals.bump and waits for the page to show it. The large window keeps every
 * row on screen for texts to read.
 */
package unnamed

import com.dravovio.app.MainActivity
import host.AppDriver
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The SMS history over the queue in queue.db as the app shows it (MainActivity, History), the shop offline so SMS wait. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h1200dp")
class SmsHistoryTest {
    private var activity: ActivityController<MainActivity>? = null

    private val zone = ZoneId.systemDefault()
    private val today = LocalDate.now(zone)
    /**
     * Day 5 exists in every month, so withDayOfMonth cannot fail for the date a year back.
     */
    private val lastYear = today.minusYears(1).withDayOfMonth(5)

    @After
    fun stop() {
        activity?.pause()?.stop()?.destroy()
    }

    /**
     * Noon in the local zone, so each SMS falls well inside its day and shows as 12:00 PM.
     */
    private fun at(day: LocalDate) = day.atTime(12, 0).atZone(zone).toInstant().toEpochMilli()

    /**
     * Settles twice before reading, so each read sees the screen after recomposition.
     */
    private fun texts(): List<String> = AppDriver.settle(2).let { AppDriver.texts() }

    private fun waitFor(text: String) = TestShop.waitUntil(text) { text in texts() }

    private fun show() {
        TestShop.paired().stop()
        activity = TestShop.launch()
        waitFor("Received")
        AppDriver.tap("History")
    }

    /** Two wallet SMS not sent yet (today's in, yesterday's out) and one sent last year the queue kept without its wallet. */
    private fun queue() {
        AppContainer.smsSyncer.enqueue("bkash", "You have received Tk 1,500.00 from 01711111111. TrxID A1", at(today))
        AppContainer.smsSyncer.enqueue("NAGAD", "Cash out Tk 250.00 done. TxnID B2", at(today.minusDays(1)))
        // A direct insert can set the direction, amount and sent status for a sender with no known
        // wallet.
        AppContainer.smsDatabase.writableDatabase.execSQL(
            "INSERT INTO sms (sender, body, timestamp, direction, amount, status) VALUES ('16216', 'x', ?, 'in', '12,000', 'sent')",
            arrayOf(at(lastYear)),
        )
        // The row came in by SQL, and the wait for "16216" that follows the bump shows the page
        // has reloaded.
        SmsSignals.bump()
        waitFor("16216")
    }

    /**
     * Keeps the sender texts in screen order.
     */
    private fun senders() = texts().filter { it in setOf("bkash", "NAGAD", "16216") }

    @Test
    fun historyGroupsDaysCountsNotSentAndOpensAnItem() {
        show()
        waitFor("No wallet SMS yet. Payment SMS show here as they arrive.")
        queue()
        val texts = texts()
        val lastYearLabel = DateTimeFormatter.ofPattern("d MMMM").format(lastYear)
        val order = listOf("Today", "bkash", "12:00 PM · Not sent", "+৳1,500.00", "Yesterday", "NAGAD", "−৳250.00", lastYearLabel, "16216", "12:00 PM", "+৳12,000")
        // distinct keeps each text's first place, so the list checks headers, rows and labels in
        // order.
        assertEquals(order, texts.filter { it in order }.distinct())
        // The two enqueued SMS are unsent; the row inserted as sent is not counted.
        assertTrue(texts.contains("Not sent (2)"))
        // An SMS opens its details.
        AppDriver.tap("+৳12,000")
        waitFor("x")
        assertTrue(texts().contains("Sent"))
    }

    @Test
    fun aRowWithoutAnAmountShowsNone() {
        show()
        AppContainer.smsSyncer.enqueue("NAGAD", "Your NAGAD PIN will expire soon.", at(today))
        SmsSignals.bump()
        waitFor("NAGAD")
        assertTrue(texts().none { it.startsWith("−৳") || it.startsWith("+৳") })
    }

    @Test
    fun chipsFilterAndSearchMatchesAmountOrSender() {
        show()
        queue()
        val filters = listOf(
            "Incoming" to listOf("bkash", "16216"), "Outgoing" to listOf("NAGAD"), "Not sent (2)" to listOf("bkash", "NAGAD"),
            "bKash" to listOf("bkash"), "Nagad" to listOf("NAGAD"), "Rocket" to listOf("16216"), "Upay" to listOf(),
        )
        // Each chip replaces the previous one; "Upay" matches nothing, which leaves the
        // empty-result text checked below.
        for ((chip, shown) in filters) {
            AppDriver.tap(chip)
            assertEquals(chip, shown, senders())
        }
        assertTrue(texts().contains("No SMS match this search or filter."))
        AppDriver.tap("All")
        // Bengali digits count as ASCII ones, commas are left out of both sides, and a sender matches in any case.
        val searches = listOf("১,৫০০" to listOf("bkash"), "12000" to listOf("16216"), "nag" to listOf("NAGAD"), "99" to listOf())
        for ((query, shown) in searches) {
            AppDriver.type(query)
            assertEquals(query, shown, senders())
        }
        AppDriver.tap("Clear search")
        // Clearing the search brings back all three rows in the page's order.
        assertEquals(listOf("bkash", "NAGAD", "16216"), senders())
    }
}
