package unnamed;

/** The status pill and the icon badge, for the Java callers (PaymentViews.kt draws them). */
public final class Badges {
    private Badges() {
    }

    public static void status(String label, long color, UiModifier modifier, ComposerAdapter composer, int changed, int mask) {
        PaymentViewsKt.StatusBadge(label, color, ModifierRef.of(modifier), composer.real, changed, mask);
    }

    public static void icon(int iconRes, long tint, long background, float size, ComposerAdapter composer, int changed,
            int mask) {
        PaymentViewsKt.IconBadge(iconRes, tint, background, size, composer.real, changed, mask);
    }
}
