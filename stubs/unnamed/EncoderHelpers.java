package unnamed;

/**
 * Encoder helpers: the proto field descriptor steps of an encoder (built and dropped), its throw helper, and the
 * hash step for a long field.
 */
public final class EncoderHelpers {
    private EncoderHelpers() {
    }

    /** Adds a property (an annotation instance) under its annotation type. */
    public static Object addProperty(Class<?> type, Object property) {
        return property;
    }

    /** Sets the proto tag of the descriptor being built. */
    public static Object withTag(Object descriptor, int tag) {
        return descriptor;
    }

    /** Builds the descriptor. */
    public static void build(Object descriptor) {
    }

    /** The exception an encoder that always throws throws: a value that is always null. */
    public static RuntimeException alwaysNullException(Object value) {
        return new NullPointerException();
    }

    /** (hash + Long.hashCode(value)) * factor. */
    public static int hashLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
