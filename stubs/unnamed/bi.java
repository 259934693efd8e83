package unnamed;

/** An unidentified library value with a shared instance j. */
public final class bi {
    public static final bi j = new bi();

    private bi() {
    }
}
