package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart lambda of the payment details view: composes it again with the caller's flags and bit 0 forced on. */
public final class DetailsRestart implements Function2<Object, Object, Unit> {
    public final PaymentDetails details;
    public final int changed;

    public DetailsRestart(PaymentDetails details, int changed, byte kind) {
        this.details = details;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Object composer, Object changedArg) {
        PaymentComposables.showPaymentDetails(details, (ComposerAdapter) composer, Numbers.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
