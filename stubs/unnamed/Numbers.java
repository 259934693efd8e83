package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Stands in for androidx.compose.runtime's updateChangedFlags, and kotlin.text's toDoubleOrNull merged in. */
public final class Numbers {
    private Numbers() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** kotlin.text's toDoubleOrNull, R8-merged into this class. */
    public static Double parse(String text) {
        return kotlin.text.StringsKt.toDoubleOrNull(text);
    }

    public static int g(int flags) {
        return updateChangedFlags(flags);
    }
}
