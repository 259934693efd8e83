package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import host.AppDriver
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SMS history over the queue in queue.db, composed under the app theme as the root screen shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h1200dp")
class SmsHistoryTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val zone = ZoneId.systemDefault()
    private val today = LocalDate.now(zone)
    private val lastYear = today.minusYears(1).withDayOfMonth(5)
    private var opened: Any? = null

    private fun at(day: LocalDate) = day.atTime(12, 0).atZone(zone).toInstant().toEpochMilli()

    private fun texts(): List<String> = rule.waitForIdle().let { AppDriver.texts() }

    private fun show() = rule.setContent {
        AppTheme { TransactionHistory(false, {}, { opened = it }, null, Composer2.wrap(currentComposer) as UiComposer, 0) }
    }

    /** Two wallet SMS not sent yet (today's in, yesterday's out) and one sent last year the queue kept without its wallet. */
    private fun queue() {
        AppContainer.smsSyncer.enqueue("bkash", "You have received Tk 1,500.00 from 01711111111. TrxID A1", at(today))
        AppContainer.smsSyncer.enqueue("NAGAD", "Cash out Tk 250.00 done. TxnID B2", at(today.minusDays(1)))
        AppContainer.smsDatabase.writableDatabase.execSQL(
            "INSERT INTO sms (sender, body, timestamp, direction, amount, status) VALUES ('16216', 'x', ?, 'in', '12,000', 'sent')",
            arrayOf(at(lastYear)),
        )
        SmsSignals.bump()
        rule.waitUntil(5000) { texts().contains("16216") }
    }

    private fun senders() = texts().filter { it in setOf("bkash", "NAGAD", "16216") }

    @Test
    fun historyGroupsDaysCountsNotSentAndOpensAnItem() {
        show()
        rule.waitUntil(5000) { texts().contains("No wallet SMS yet. Payment SMS show here as they arrive.") }
        queue()
        val texts = texts()
        val lastYearLabel = DateTimeFormatter.ofPattern("d MMMM").format(lastYear)
        val order = listOf("Today", "bkash", "12:00 PM · Not sent", "+৳1,500.00", "Yesterday", "NAGAD", "−৳250.00", lastYearLabel, "16216", "12:00 PM", "+৳12,000")
        assertEquals(order, texts.filter { it in order }.distinct())
        assertTrue(texts.contains("Not sent (2)"))
        AppDriver.tap("+৳12,000")
        assertEquals(SmsTransaction("3", "in", "sent", null, "16216", "12,000", at(lastYear), "x"), opened)
    }

    @Test
    fun aRowWithoutAnAmountShowsNone() {
        show()
        AppContainer.smsSyncer.enqueue("NAGAD", "Your NAGAD PIN will expire soon.", at(today))
        SmsSignals.bump()
        rule.waitUntil(5000) { texts().contains("NAGAD") }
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
        assertEquals(listOf("bkash", "NAGAD", "16216"), senders())
    }
}
