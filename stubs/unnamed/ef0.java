package unnamed;

/** An unidentified library config built from a bi value (R8-merged, variant 0). */
public final class ef0 {
    public final bi value;

    public ef0(bi value, byte variant) {
        this.value = value;
    }
}
