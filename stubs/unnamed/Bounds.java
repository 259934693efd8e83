package unnamed;

/** Coil's Size: a width and a height, or ORIGINAL for the source's own size. */
public final class Bounds {
    public static final Bounds ORIGINAL = new Bounds(Dimension.UNDEFINED, Dimension.UNDEFINED);

    public final Dimension width;
    public final Dimension height;

    public Bounds(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }
}
