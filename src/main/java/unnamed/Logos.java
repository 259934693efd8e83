package unnamed;

/** The wallet logo, for the Java callers (PaymentViews.kt draws it). */
public final class Logos {
    private Logos() {
    }

    public static void show(String wallet, float size, ComposerAdapter composer, int changed) {
        PaymentViewsKt.WalletLogo(wallet, size, composer.real, changed);
    }
}
