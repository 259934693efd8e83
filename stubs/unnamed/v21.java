package unnamed;

/** Kotlin's require() failure under an obfuscated name. */
public final class v21 {
    private v21() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
