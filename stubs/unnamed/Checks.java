package unnamed;

/** R8's merged helper outlines that the decompiled code calls. */
public final class Checks {
    private Checks() {
    }

    /** The outlined string concatenation a + b + c. */
    public static String i(String a, Object b, String c) {
        return a + b + c;
    }

    /** One step of a data class's hashCode: (hash + Float.hashCode(value)) * factor. */
    public static int c(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** One step of a data class's hashCode: (hash + value) * factor. */
    public static int d(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static boolean areEqual(Object first, Object second) {
        return Equality.areEqual(first, second);
    }

    /** Kotlin's lateinit check. */
    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }
}
