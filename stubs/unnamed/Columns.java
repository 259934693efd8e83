package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** Stands in for foundation-layout's columnMeasurePolicy. */
public final class Columns {
    private Columns() {
    }

    public static kl1 measurePolicy(Object arrangement, Object alignment, Composer2 composer, int changed) {
        return new kl1(ColumnKt.columnMeasurePolicy((Arrangement.Vertical) ((Ref) arrangement).real,
                (Alignment.Horizontal) ((Ref) alignment).real, composer.real, changed));
    }
}
