package unnamed;

/** Kotlin's Intrinsics under an obfuscated name. */
public final class o51 {
    private o51() {
    }

    public static boolean f(Object first, Object second) {
        return Equality.areEqual(first, second);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException. */
    public static void l(String propertyName) {
        Checks.throwUninitialized(propertyName);
    }
}
