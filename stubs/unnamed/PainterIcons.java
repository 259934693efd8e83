package unnamed;

/** Stands in for material3's Icon(Painter) under R8's name. */
public final class PainterIcons {
    private PainterIcons() {
    }

    public static void show(PainterRef painter, String contentDescription, UiModifier modifier, long tint, jt0 composer,
            int changed, int mask) {
        ComposeShims.icon(painter, contentDescription, modifier, tint, mask, composer.real, 0);
    }
}
