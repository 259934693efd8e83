package unnamed;

/**
 * R8-merged helpers: the proto field descriptor steps of an encoder (built and dropped), its throw helper, and the
 * outlined hash step for a long field.
 */
public final class em1 {
    private em1() {
    }

    /** Adds a property (an annotation instance) under its annotation type. */
    public static Object n(Class<?> type, Object property) {
        return property;
    }

    /** Sets the proto tag of the descriptor being built. */
    public static Object o(Object descriptor, int tag) {
        return descriptor;
    }

    /** Builds the descriptor. */
    public static void q(Object descriptor) {
    }

    /** The exception an encoder R8 reduced to "always throw" throws: a value it proved always null. */
    public static RuntimeException f(Object value) {
        return new NullPointerException();
    }

    /** (hash + Long.hashCode(value)) * factor. */
    public static int b(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
