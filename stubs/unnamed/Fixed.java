package unnamed;

/** Coil's Dimension.Pixels. */
public final class Fixed implements Dimension {
    public final int value;

    /**
     * Without equals, two Fixed of one size are unequal, unlike Coil's Pixels.
     */
    public Fixed(int value) {
        this.value = value;
    }
}
