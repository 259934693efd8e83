package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** Stands in for foundation-layout's columnMeasurePolicy. */
public final class Columns {
    private Columns() {
    }

    public static MeasurePolicyRef measurePolicy(Object arrangement, Object alignment, ComposerAdapter composer, int changed) {
        return new MeasurePolicyRef(ColumnKt.columnMeasurePolicy((Arrangement.Vertical) ((Ref) arrangement).real,
                (Alignment.Horizontal) ((Ref) alignment).real, composer.real, changed));
    }
}
