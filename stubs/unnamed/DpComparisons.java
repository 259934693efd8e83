package unnamed;

/** compose-ui-unit's Dp compareTo and equals on the raw float value. */
public final class DpComparisons {
    private DpComparisons() {
    }

    public static int compare(float dp, float other) {
        return Float.compare(dp, other);
    }

    public static boolean areEqual(float dp, float other) {
        return Float.compare(dp, other) == 0;
    }
}
