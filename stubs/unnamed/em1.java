package unnamed;

/** R8's outlined hash step for a long field: (hash + Long.hashCode(value)) * factor. */
public final class em1 {
    private em1() {
    }

    public static int b(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
