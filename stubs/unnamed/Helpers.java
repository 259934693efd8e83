package unnamed;

/** R8's outlined helpers under a merged name. */
public final class Helpers {
    private Helpers() {
    }

    /** Kotlin's check() failure, returned for the caller to throw. */
    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }
}
