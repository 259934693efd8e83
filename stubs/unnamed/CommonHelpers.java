package unnamed;

/** Shared helpers: a data class's float hash step and a three-part concatenation. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static int hashFloat(float value, int hash, int factor) {
        return Checks.hashStep(value, hash, factor);
    }

    public static String wrap(String a, String b, String c) {
        return StringConcat.concat(a, b, c);
    }
}
