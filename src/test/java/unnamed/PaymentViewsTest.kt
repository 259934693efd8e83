/*
 * Composes the payment details view and the summary row inside AppTheme in a bare
 * ComponentActivity, capturing the theme's colours during composition so text colours can be
 * compared. Each payment is decoded from a JSON fragment with a fixed id and held in a
 * mutableStateOf, so assigning a new value recomposes the same content. The tests cover status
 * labels and colours, amount lines, optional rows, clipboard copy and the receipt intent, the
 * summary row's fallbacks, its press scaling and click, and Bengali digits.
 */
package unnamed

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The payment details view and summary row, composed under the app theme as the payments screen does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentViewsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * These are assigned inside the composition and are read only after setContent has composed at
     * least once.
     */
    private lateinit var colors: AppColors
    private lateinit var success: SuccessColors

    /**
     * The fixed id is prepended because the serializer requires one; each fragment supplies the
     * rest of the fields.
     */
    private fun payment(json: String): PaymentDetails =
        Json.decodeFromString(TPhonePaymentSerializer.INSTANCE, "{\"id\":\"p1\",$json}") as PaymentDetails

    /**
     * The content lambda receives the current composer wrapped in ComposerAdapter, so the payment
     * functions can be called with it directly.
     */
    private fun show(content: @Composable (ComposerAdapter) -> Unit) = rule.setContent {
        AppTheme {
            colors = AppColorsProvider.colors.current
            success = SuccessColorsProvider.local.local.current
            content(ComposerAdapter.wrap(currentComposer))
        }
    }

    /**
     * The colour is read through the GetTextLayoutResult semantics action, which fills the list;
     * the first layout's style holds the colour the text was drawn with.
     */
    private fun SemanticsNodeInteraction.textColor(): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts[0].layoutInput.style.color
    }

    /**
     * The theme exposes colours as packed Long values, and Color(ULong) rebuilds a Color from
     * those raw bits.
     */
    private fun color(packed: Long) = Color(packed.toULong())

    @Test
    fun detailsShowEachStatusWithItsLabelAndColour() {
        val details = mutableStateOf(payment("\"status\":\"completed\""))
        show { PaymentComposables.showPaymentDetails(details.value, it, 0) }
        // The colours are wrapped in lambdas because colors and success are set only during
        // composition, after this list is built.
        val expected = listOf(
            "completed" to ("Paid" to { success.success }),
            "pending" to ("Waiting" to { colors.pending }),
            "pending_review" to ("Needs review" to { colors.attention }),
            "refunded" to ("Refunded" to { colors.muted }),
            "cancelled" to ("Ended" to { colors.muted }),
            "on_hold" to ("Failed" to { colors.error }),
        )
        for ((status, label) in expected) {
            details.value = payment("\"status\":\"$status\"")
            // The status string is the assertion message, so a failure names the status whose
            // colour differed.
            assertEquals(status, color(label.second()), rule.onNodeWithText(label.first).textColor())
        }
    }

    @Test
    fun detailsShowDueAndSendBackLines() {
        val details = mutableStateOf(payment("\"amount\":1000,\"amount_received\":600,\"amount_due\":400"))
        show { PaymentComposables.showPaymentDetails(details.value, it, 0) }
        // With 1000 total, 600 received and 400 due, one combined line is shown in the pending
        // colour.
        rule.onNodeWithText("Total ৳1,000, paid ৳600, due ৳400").assertExists()
        assertEquals(color(colors.pending), rule.onNodeWithText("Total ৳1,000, paid ৳600, due ৳400").textColor())
        // The headline shows what was received.
        rule.onNodeWithText("৳600").assertExists()

        // Without amount_received, the due and send-back amounts get separate lines, and the
        // headline shows the full 1000.
        details.value = payment("\"amount\":1000,\"amount_due\":400,\"refund_due\":50")
        rule.onNodeWithText("Due ৳400").assertExists()
        rule.onNodeWithText("Send back ৳50").assertExists()
        rule.onNodeWithText("৳1,000").assertExists()

        // A settled refund reads "Sent back" in the success colour, and an amount_due of 0 shows
        // no due line at all.
        details.value = payment("\"amount\":1000,\"amount_due\":0,\"refund_due\":50,\"refund_settled\":true")
        rule.onNodeWithText("Sent back ৳50").assertExists()
        rule.onNodeWithText("Due", substring = true).assertDoesNotExist()
        assertEquals(color(success.success), rule.onNodeWithText("Sent back ৳50").textColor())
    }

    @Test
    fun detailsShowRowsOnlyForNonBlankFieldsAndCopyAndOpenTheReceipt() {
        val details = mutableStateOf(
            payment(
                "\"customer\":\"Rahim\",\"phone\":\" \",\"trx_id\":\"TX9\",\"reference\":\"R-1\",\"shop_name\":\"Main\"," +
                    "\"created_at\":\"2024-03-05T12:00:00Z\",\"dashboard_url\":\"https://shop.example/p/1\""
            )
        )
        show { PaymentComposables.showPaymentDetails(details.value, it, 0) }
        rule.onNodeWithText("Rahim").assertExists()
        // The phone is a single space, which counts as blank, so the Number row is left out.
        rule.onNodeWithText("Number").assertDoesNotExist()
        // The timestamp is shown as a day and a short month name.
        for ((label, value) in listOf("Transaction ID" to "TX9", "Reference" to "R-1", "Shop" to "Main", "Time" to "5 Mar")) {
            rule.onNodeWithText(label).assertExists()
            rule.onNodeWithText(value).assertExists()
        }

        // Only one Copy control is present here, and it copies the transaction ID to the system
        // clipboard.
        rule.onNodeWithContentDescription("Copy").performClick()
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)
        assertEquals("TX9", clipboard!!.primaryClip!!.getItemAt(0).text.toString())

        rule.onNodeWithText("Open receipt").performClick()
        // Robolectric records the started intent instead of launching it, so its action and data
        // can be checked.
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://shop.example/p/1", opened.dataString)

        // Without a trx id, customer or receipt, those parts go and the title falls back.
        details.value = payment("\"created_at\":\"\"")
        rule.onNodeWithText("Unknown customer").assertExists()
        rule.onNodeWithText("Transaction ID").assertDoesNotExist()
        rule.onNodeWithText("Open receipt").assertDoesNotExist()
        // An empty created_at still keeps the Time row.
        rule.onNodeWithText("Time").assertExists()
    }

    @Test
    fun summaryRowFallsBackShowsShopAndOpenLineShrinksWhenPressedAndCallsBack() {
        val details = mutableStateOf(payment("\"customer\":\"Rahim\",\"shop_name\":\"Main\",\"amount\":500"))
        val secondary = mutableStateOf(false)
        var clicks = 0
        show {
            // The counter records every click passed through the callback.
            PaymentComposables.showPaymentSummary(details.value, secondary.value, Callback { clicks++ }, null, it, 0)
        }
        rule.onNodeWithText("Rahim").assertExists()
        // The shop name appears only once the secondary flag is on, as a suffix after a middle
        // dot.
        rule.onNodeWithText("Main", substring = true).assertDoesNotExist()
        secondary.value = true
        rule.onNodeWithText(" · Main", substring = true).assertExists()

        // With no customer, the reference becomes the title, and the due amount is shown while the
        // send-back amount is not.
        details.value = payment("\"reference\":\"R-7\",\"amount_due\":20,\"refund_due\":5,\"status\":\"pending\"")
        rule.onNodeWithText("R-7").assertExists()
        rule.onNodeWithText("Due ৳20").assertExists()
        rule.onNodeWithText("Send back ৳5").assertDoesNotExist()
        // With neither a customer nor a reference the title falls back, and a settled refund is
        // not shown in the row.
        details.value = payment("\"refund_due\":5,\"refund_settled\":true")
        rule.onNodeWithText("Unknown customer").assertExists()
        rule.onNodeWithText("Sent back", substring = true).assertDoesNotExist()

        val row = rule.onNodeWithText("Unknown customer")
        val width = row.fetchSemanticsNode().boundsInRoot.width
        // Holding the press while the main clock advances a second lets the row scale to about 97%
        // of its width, within half a percent.
        row.performTouchInput { down(center) }
        rule.mainClock.advanceTimeBy(1000)
        assertEquals(0.97f, row.fetchSemanticsNode().boundsInRoot.width / width, 0.005f)
        // Releasing restores the full width within half a pixel and counts exactly one click.
        row.performTouchInput { up() }
        rule.mainClock.advanceTimeBy(1000)
        assertEquals(width, row.fetchSemanticsNode().boundsInRoot.width, 0.5f)
        assertEquals(1, clicks)
    }

    @Test
    @Config(qualifiers = "bn")
    fun amountsUseBengaliDigitsWhenTheResourcesSaySo() {
        // The bn qualifier switches the amounts to Bengali digits, with the thousands separator
        // kept, so 1250 shows as the grouped form below.
        show { PaymentComposables.showPaymentDetails(payment("\"amount\":1250,\"amount_due\":30"), it, 0) }
        rule.onNodeWithText("৳১,২৫০").assertExists()
        rule.onNodeWithText("Due ৳৩০").assertExists()
    }
}
