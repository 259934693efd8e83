package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Stands in for androidx.compose.runtime's updateChangedFlags. */
public final class Numbers {
    private Numbers() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int g(int flags) {
        return updateChangedFlags(flags);
    }
}
