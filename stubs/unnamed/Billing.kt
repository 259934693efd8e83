// Stands in for Google Play Billing, which can't be had: no purchase ever goes through, so every answer is unpaid.
package unnamed

enum class PurchaseResult { Paid, Unpaid }

object Billing {
    /** Whether the shop has bought the plan; the stand-in knows of no purchase. */
    @JvmStatic fun purchased(): Boolean = false

    /** Starts the purchase of [plan]; the stand-in's store can't take a payment, so it answers unpaid. */
    suspend fun purchase(plan: String): PurchaseResult = PurchaseResult.Unpaid
}
