/*
 * Checks the payment serializer and a few helpers. Decoding requires an id, and re-encoding leaves
 * out an explicit null. The test also checks cookie date parsing, the conversion of a single-bit
 * value to its bit index, and the helpers that reorder or zero the four-value constraint objects
 * built by ConstraintsFactory.
 */
package unnamed

import androidx.compose.foundation.layout.LayoutOrientation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PaymentDataTest {
    @Suppress("UNCHECKED_CAST")
    private val payment = TPhonePaymentSerializer.INSTANCE as KSerializer<Any>

    @Test
    fun paymentSerializerNeedsIdAndLeavesDefaultsOut() {
        // JSON without an id fails with MissingFieldException even though other fields are
        // present.
        assertThrows(MissingFieldException::class.java) { Json.decodeFromString(payment, "{\"amount\":1}") }

        val full = "{\"id\":\"p2\",\"status\":\"completed\",\"amount\":10.5,\"amount_received\":null,\"wallet\":\"nagad\"," +
            "\"amount_due\":2.0,\"refund_settled\":false}"
        val decoded = Json.decodeFromString(payment, full) as PaymentDetails
        assertEquals(listOf("completed", 10.5, "nagad", 2.0, false),
            listOf(decoded.status, decoded.amount, decoded.wallet, decoded.amountDue, decoded.refundSettled))
        // Re-encoding drops only the explicit null for amount_received; the rest, including false
        // and 2.0, are written back in the same order.
        assertEquals(full.replace("\"amount_received\":null,", ""), Json.encodeToString(payment, decoded))
    }

    @Test
    fun cookieDateBitIndexAndConstraintHelpersGiveTheirResults() {
        // In each call the second argument equals the string's length, here 29 and 17, so the
        // whole text is parsed.
        assertEquals(1445412480000L, PaymentComposables.parseCookieDate("Wed, 21 Oct 2015 07:28:00 GMT", 29))
        // A two-digit year is widened, and a missing time fails.
        assertEquals(946684800000L, PaymentComposables.parseCookieDate("00:00:00 1 jan 00", 17))
        // This string of length 10 has a day, a month and a year but no time, and is rejected.
        assertThrows(IllegalArgumentException::class.java) { PaymentComposables.parseCookieDate("1 jan 2020", 10) }
        // 64 is 2 to the power 6, giving index 6; 3 has two bits set and is rejected.
        assertEquals(6, PaymentComposables.bitToIndex(64))
        assertThrows(IllegalArgumentException::class.java) { PaymentComposables.bitToIndex(3) }

        // From (1,2,3,4), orientedPadding with Vertical swaps the two pairs to give (3,4,1,2).
        // startPadding zeroes the first value, and with 0 it also zeroes the third, giving
        // (0,2,0,4).
        val c = ConstraintsFactory.create(1, 2, 3, 4)
        assertEquals(c, PaymentComposables.insetsOf(c))
        assertEquals(ConstraintsFactory.create(3, 4, 1, 2), PaymentComposables.orientedPadding(c, LayoutOrientation.Vertical))
        assertEquals(ConstraintsFactory.create(0, 2, 3, 4), PaymentComposables.startPadding(4, c))
        assertEquals(ConstraintsFactory.create(0, 2, 0, 4), PaymentComposables.startPadding(0, c))
    }
}
