package unnamed;

/** compose-ui-unit's Dp compareTo and equals on the raw float value. */
public final class nc0 {
    private nc0() {
    }

    public static int a(float dp, float other) {
        return Float.compare(dp, other);
    }

    public static boolean b(float dp, float other) {
        return Float.compare(dp, other) == 0;
    }
}
