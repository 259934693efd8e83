package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart lambda of the payment sheet: composes it again with the caller's flags and bit 0 forced on. */
public final class SheetRestart implements Function2<Object, Object, Unit> {
    public final int changed;
    public final PaymentDetails details;
    public final Callback onDismiss;

    public SheetRestart(byte kind, int changed, PaymentDetails details, Callback onDismiss) {
        this.changed = changed;
        this.details = details;
        this.onDismiss = onDismiss;
    }

    @Override
    public Unit invoke(Object composer, Object changedArg) {
        PaymentComposables.showPaymentSheet(details, onDismiss, (ComposerAdapter) composer, Numbers.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
