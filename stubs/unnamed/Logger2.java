package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's throw helpers under the merged name the decompiled code calls. */
public final class Logger2 {
    private Logger2() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
