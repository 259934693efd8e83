package unnamed;

import kotlin.jvm.functions.Function0;

/** The settings rows for the panel body (SettingsScreen.kt draws them). */
public final class SettingsComponents {
    private SettingsComponents() {
    }

    /** A tappable row: icon, title, body and a chevron. */
    public static void SettingsRow(int iconRes, String title, String body, Action onClick, ComposerAdapter composer, int changed) {
        SettingsScreenKt.IconTextCard(iconRes, title, body, (Function0) onClick, composer.real, changed);
    }
}
