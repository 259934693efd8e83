package unnamed;

import kotlin.KotlinNothingValueException;

/** Kotlin's throw helpers under the merged name the decompiled code calls. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Follows a call that never returns (a Kotlin Nothing). */
    public static void reportFailure() {
        throw new KotlinNothingValueException();
    }
}
