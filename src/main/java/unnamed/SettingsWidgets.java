package unnamed;

import kotlin.jvm.functions.Function1;

/** The settings widgets for the panel body (SettingsPanels.kt draws them). */
public final class SettingsWidgets {
    private SettingsWidgets() {
    }

    public static void Divider(int changed, ComposerAdapter composer) {
        SettingsPanelsKt.SettingsDivider(composer.real, changed);
    }

    public static void IconBadge(int iconRes, long tint, long background, float size, ComposerAdapter composer, int changed,
            int mask) {
        Badges.icon(iconRes, tint, background, size, composer, changed, mask);
    }

    /** One chip per option; selectedIndex -1 selects none, and onSelect gets the tapped index. */
    public static void OptionPicker(java.util.List<String> options, int selectedIndex, BooleanCallback onSelect,
            UiModifier modifier, ComposerAdapter composer, int changed) {
        SettingsPanelsKt.OptionPicker(options, selectedIndex, (Function1) onSelect, composer.real, 0);
    }
}
