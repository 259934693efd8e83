package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;

/** Stands in for foundation-layout's rowMeasurePolicy. */
public final class Rows {
    private Rows() {
    }

    public static kl1 measurePolicy(Object arrangement, Object alignment, Composer2 composer, int changed) {
        return new kl1(RowKt.rowMeasurePolicy((Arrangement.Horizontal) ((Ref) arrangement).real,
                (Alignment.Vertical) ((Ref) alignment).real, composer.real, changed));
    }
}
