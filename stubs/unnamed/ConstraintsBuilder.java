package unnamed;

import androidx.compose.ui.unit.ConstraintsKt;

/** compose-ui-unit's Constraints(minWidth, maxWidth, minHeight, maxHeight), as the packed long Java sees. */
public final class ConstraintsBuilder {
    private ConstraintsBuilder() {
    }

    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
    }
}
