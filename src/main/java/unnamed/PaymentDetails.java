/*
 * Holds one decoded payment, with every field final, so it does not change after decoding. The
 * constructor takes a bitmask of the fields that were read, along with all the values. It throws
 * the serialization library's missing-field exception when id is absent. It then keeps each other
 * value only if its bit is set, and puts that field's default in place of an absent one.
 */
package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

/** One payment of the shop ("TPhonePayment"), as TPhonePaymentSerializer reads and writes it. */
public final class PaymentDetails {
    public final String id;
    public final String shopId;
    public final String shopName;
    public final String status;
    public final double amount;
    public final Double amountReceived;
    public final String wallet;
    public final String trxId;
    public final String customer;
    public final String phone;
    public final String reference;
    public final String createdAt;
    public final String completedAt;
    public final String dashboardUrl;
    public final Double amountDue;
    public final Double refundDue;
    public final Boolean refundSettled;

    /** Bit i of seen marks element i as present; only id (bit 0) is required, the others take their defaults. */
    public PaymentDetails(int seen, String id, String shopId, String shopName, String status, double amount,
            Double amountReceived, String wallet, String trxId, String customer, String phone, String reference,
            String createdAt, String completedAt, String dashboardUrl, Double amountDue, Double refundDue,
            Boolean refundSettled) {
        // Bit 0 is id, and the call throws, so no payment is built without one. Example: seen 0x11
        // keeps id and amount, and every other field gets its default.
        if ((seen & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TPhonePaymentSerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.shopId = (seen & 2) == 0 ? "" : shopId;
        this.shopName = (seen & 4) == 0 ? "" : shopName;
        this.status = (seen & 8) == 0 ? "" : status;
        // A missing amount becomes 0.0, the same as an amount of zero.
        this.amount = (seen & 0x10) == 0 ? 0.0d : amount;
        // The nullable fields (amountReceived, wallet, trxId, completedAt, amountDue, refundDue,
        // refundSettled) become null when absent, not 0.0 or empty, so absent stays distinct from
        // zero.
        this.amountReceived = (seen & 0x20) == 0 ? null : amountReceived;
        this.wallet = (seen & 0x40) == 0 ? null : wallet;
        this.trxId = (seen & 0x80) == 0 ? null : trxId;
        this.customer = (seen & 0x100) == 0 ? "" : customer;
        this.phone = (seen & 0x200) == 0 ? "" : phone;
        this.reference = (seen & 0x400) == 0 ? "" : reference;
        this.createdAt = (seen & 0x800) == 0 ? "" : createdAt;
        this.completedAt = (seen & 0x1000) == 0 ? null : completedAt;
        this.dashboardUrl = (seen & 0x2000) == 0 ? "" : dashboardUrl;
        this.amountDue = (seen & 0x4000) == 0 ? null : amountDue;
        this.refundDue = (seen & 0x8000) == 0 ? null : refundDue;
        this.refundSettled = (seen & 0x10000) == 0 ? null : refundSettled;
    }
}
