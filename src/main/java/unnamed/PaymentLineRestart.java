package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart lambda of the card of one payment line: composes it again with the caller's flags and bit 0 forced on. */
public final class PaymentLineRestart implements Function2<Object, Object, Unit> {
    public final PaymentDetails details;
    public final PaymentLine line;
    public final boolean banglaDigits;
    public final int changed;

    public PaymentLineRestart(PaymentDetails details, PaymentLine line, boolean banglaDigits, int changed) {
        this.details = details;
        this.line = line;
        this.banglaDigits = banglaDigits;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Object composer, Object changedArg) {
        PaymentComposables.showPaymentLine(details, line, banglaDigits, (ComposerAdapter) composer, Numbers.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
