package unnamed;

/** The throw helper for a value that is always null: the NullPointerException to throw. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static RuntimeException forValue(Object value) {
        return new NullPointerException();
    }
}
