/*
 * Carries a payment line's icon, colour and label into PaymentLineRow when the composer invokes
 * it. The composer is unwrapped to its real one, and 0 is passed in place of the changed argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The content of a payment line card (PaymentViews.kt draws it). */
public final class PaymentLineContent implements Function2<Object, Object, Unit> {
    public final int iconRes;
    public final long color;
    public final String label;

    public PaymentLineContent(int iconRes, long color, String label) {
        this.iconRes = iconRes;
        this.color = color;
        this.label = label;
    }

    @Override
    public Unit invoke(Object composer, Object changed) {
        PaymentViewsKt.PaymentLineRow(iconRes, color, label, ((ComposerAdapter) composer).real, 0);
        return Unit.INSTANCE;
    }
}
