package unnamed;

/** Coil's Dimension: a pixel count (Fixed) or UNDEFINED. */
public interface Dimension {
    Dimension UNDEFINED = new Dimension() {
    };
}
