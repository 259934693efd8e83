package unnamed;

import androidx.compose.ui.unit.ConstraintsKt;

/** Stands in for androidx.compose.ui.unit's Constraints(minWidth, maxWidth, minHeight, maxHeight), packed. */
public final class ConstraintsFactory {
    private ConstraintsFactory() {
    }

    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
    }
}
