package unnamed;

/** Money still due from the customer, or to send (or sent) back to them. */
public final class PaymentLine {
    public final PaymentLineKind kind;
    public final double amount;

    public PaymentLine(PaymentLineKind kind, double amount) {
        this.kind = kind;
        this.amount = amount;
    }
}
