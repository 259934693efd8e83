package unnamed;

/** R8's throw helper for a value it proved always null: the NullPointerException to throw. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static RuntimeException forValue(Object value) {
        return new NullPointerException();
    }
}
