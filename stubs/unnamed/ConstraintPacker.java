package unnamed;

import androidx.compose.ui.unit.ConstraintsKt;

/** Packing of compose-ui-unit Constraints, handed on to the real ConstraintsKt. */
public final class ConstraintPacker {
    private ConstraintPacker() {
    }

    public static long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static void reportInvalidSize(int size) {
        ConstraintsKt.throwInvalidConstraintsSizeException(size);
    }
}
