package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Stands in for androidx.compose.runtime's updateChangedFlags, and kotlin.text's toDoubleOrNull. */
public final class Numbers {
    private Numbers() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** kotlin.text's toDoubleOrNull, also in this class. */
    public static Double parse(String text) {
        return kotlin.text.StringsKt.toDoubleOrNull(text);
    }
}
