package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Stands in for Kotlin's obfuscated Intrinsics outlines. */
public final class o51 {
    private o51() {
    }

    public static boolean f(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
