package unnamed;

/** Coil's Scale: FILL (ordinal 0) or FIT (ordinal 1). */
public enum Mode {
    FILL,
    FIT,
}
