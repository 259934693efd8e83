package unnamed;

/** compose-ui-graphics' Color equals on the packed value. */
public final class cd3 {
    private cd3() {
    }

    public static boolean a(long color, long other) {
        return color == other;
    }
}
