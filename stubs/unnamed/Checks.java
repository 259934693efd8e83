package unnamed;

/** R8's merged helper outlines that the decompiled code calls. */
public final class Checks {
    private Checks() {
    }

    /** The outlined string concatenation a + b + c. */
    public static String i(String a, Object b, String c) {
        return a + b + c;
    }

    /** Play services' Preconditions.checkNotEmpty. */
    public static String requireNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
        return value;
    }
}
