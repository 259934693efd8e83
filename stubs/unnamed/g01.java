package unnamed;

/** Stands in for material3's Icon(Painter) under R8's name. */
public final class g01 {
    private g01() {
    }

    public static void a(qz1 painter, String contentDescription, UiModifier modifier, long tint, jt0 composer,
            int changed, int mask) {
        ComposeShims.icon(painter, contentDescription, modifier, tint, mask, composer.real, 0);
    }
}
