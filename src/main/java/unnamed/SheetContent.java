package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The payment sheet's content: the details view. */
public final class SheetContent implements Function3<Object, Object, Object, Unit> {
    public final PaymentDetails details;

    public SheetContent(PaymentDetails details, byte kind) {
        this.details = details;
    }

    @Override
    public Unit invoke(Object columnScope, Object composer, Object changed) {
        PaymentComposables.showPaymentDetails(details, (ComposerAdapter) composer, 0);
        return Unit.INSTANCE;
    }
}
