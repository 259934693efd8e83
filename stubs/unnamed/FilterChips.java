package unnamed;

import kotlin.jvm.functions.Function2;

/** Stands in for material3's FilterChip; enabled, the icons and elevation keep their defaults. */
public final class FilterChips {
    private FilterChips() {
    }

    public static void show(boolean selected, Callback onClick, Object label, UiModifier modifier, boolean enabled,
            Object leadingIcon, UiShape shape, ChipColorsRef colors, Object elevation, BorderStrokeRef border, ComposerAdapter composer, int changed, int mask) {
        ComposeShims.filterChip(selected, onClick, (Function2) label, modifier, shape, colors, border, composer.real, 0);
    }
}
