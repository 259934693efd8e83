package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;

/** Shared throw helpers (the throws of the GMS Preconditions and of Kotlin's when). */
public final class ThrowHelpers {
    private ThrowHelpers() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** What follows a call that never returns (a Kotlin Nothing); the class is internal to Kotlin code. */
    public static RuntimeException nothingValue() {
        return new KotlinNothingValueException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
