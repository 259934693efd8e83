package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;

/** Stands in for foundation-layout's maybeCachedBoxMeasurePolicy. */
public final class BoxMeasurePolicies {
    private BoxMeasurePolicies() {
    }

    public static MeasurePolicyRef maybeCached(Object alignment, boolean propagateMinConstraints) {
        return new MeasurePolicyRef(BoxKt.maybeCachedBoxMeasurePolicy((Alignment) ((Ref) alignment).real, propagateMinConstraints));
    }
}
