package unnamed;

import kotlin.text.CharsKt;

/** Kotlin's checkRadix, handed on to the real one. */
public final class Radix {
    private Radix() {
    }

    public static void check(int radix) {
        CharsKt.checkRadix(radix);
    }
}
