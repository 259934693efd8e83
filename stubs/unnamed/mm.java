package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;

/** Stands in for foundation-layout's maybeCachedBoxMeasurePolicy under R8's name. */
public final class mm {
    private mm() {
    }

    public static kl1 c(Object alignment, boolean propagateMinConstraints) {
        return new kl1(BoxKt.maybeCachedBoxMeasurePolicy((Alignment) ((Ref) alignment).real, propagateMinConstraints));
    }
}
