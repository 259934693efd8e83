package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart lambda of a payment summary row: composes it again with the caller's flags and bit 0 forced on. */
public final class SummaryRestart implements Function2<Object, Object, Unit> {
    public final PaymentDetails details;
    public final boolean secondary;
    public final Callback onClick;
    public final UiModifier modifier;
    public final int changed;

    public SummaryRestart(PaymentDetails details, boolean secondary, Callback onClick, UiModifier modifier, int changed, byte kind) {
        this.details = details;
        this.secondary = secondary;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Object composer, Object changedArg) {
        PaymentComposables.showPaymentSummary(details, secondary, onClick, modifier, (ComposerAdapter) composer, Numbers.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
