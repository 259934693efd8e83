package unnamed;

/** compose-ui-graphics' Color equals on the packed value. */
public final class ColorEquality {
    private ColorEquality() {
    }

    public static boolean areEqual(long color, long other) {
        return color == other;
    }
}
