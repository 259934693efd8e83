package unnamed;

/** Shared helpers (checks, hash steps, string concatenation) that the app's code calls. */
public final class Checks {
    private Checks() {
    }

    /** kotlin.text's isBlank. */
    public static boolean isBlank(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    /** kotlin.text's indexOf$default with mask 6 (from 0, case-sensitive): s.indexOf(sub). */
    public static int indexOf(String s, String sub, int start, boolean ignoreCase, int mask) {
        return s.indexOf(sub);
    }

    /** kotlin.jvm.internal.Intrinsics.areEqual. */
    public static boolean areEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    /** The string concatenation a + b + c. */
    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    /** One step of a data class's hashCode: (hash + Float.hashCode(value)) * factor. */
    public static int hashStep(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** One step of a data class's hashCode: (hash + value) * factor. */
    public static int hashStep(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    /** Kotlin's lateinit check. */
    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }

    /** Play services' Preconditions.checkNotEmpty. */
    public static String requireNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
        return value;
    }

    /** Kotlin's require failure. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Room's builder checks, a require failure under another name. */
    public static void badArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Kotlin's check failure. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** The string concatenation a + b. */
    public static String concat(String a, int b) {
        return a + b;
    }
}
