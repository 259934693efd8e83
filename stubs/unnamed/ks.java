package unnamed;

import kotlin.jvm.functions.Function2;

/** Stands in for material3's FilterChip under R8's name; enabled, the icons and elevation keep their defaults. */
public final class ks {
    private ks() {
    }

    public static void e(boolean selected, cs0 onClick, Object label, UiModifier modifier, boolean enabled,
            Object leadingIcon, jg2 shape, bl2 colors, Object elevation, wl border, jt0 composer, int changed, int mask) {
        ComposeShims.filterChip(selected, onClick, (Function2) label, modifier, shape, colors, border, composer.real, 0);
    }
}
