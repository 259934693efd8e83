package unnamed;

/** Stands in for material3's Icon(Painter). */
public final class PainterIcons {
    private PainterIcons() {
    }

    /**
     * Ignores changed and passes 0 in its place.
     */
    public static void show(PainterRef painter, String contentDescription, UiModifier modifier, long tint, ComposerAdapter composer,
            int changed, int mask) {
        ComposeShims.icon(painter, contentDescription, modifier, tint, mask, composer.real, 0);
    }
}
