package unnamed;

/** The wallet logo, for the decompiled callers (PaymentViews.kt draws it). */
public final class Logos {
    private Logos() {
    }

    public static void show(String wallet, float size, Composer2 composer, int changed) {
        PaymentViewsKt.WalletLogo(wallet, size, composer.real, changed);
    }
}
