package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;

/** Stands in for foundation-layout's rowMeasurePolicy. */
public final class Rows {
    private Rows() {
    }

    public static MeasurePolicyRef measurePolicy(Object arrangement, Object alignment, ComposerAdapter composer, int changed) {
        return new MeasurePolicyRef(RowKt.rowMeasurePolicy((Arrangement.Horizontal) ((Ref) arrangement).real,
                (Alignment.Vertical) ((Ref) alignment).real, composer.real, changed));
    }
}
