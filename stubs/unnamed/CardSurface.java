package unnamed;

import kotlin.jvm.functions.Function2;

/** Stands in for material3's Surface as the decompiled code calls it (elevations and border always defaulted). */
public final class CardSurface {
    private CardSurface() {
    }

    public static void show(UiModifier modifier, CornerShape shape, long color, long contentColor,
            float tonalElevation, float shadowElevation, Object border, Object content, Composer2 composer,
            int changed, int mask) {
        ComposeShims.surface(modifier, shape, color, contentColor, mask, (Function2) content, composer.real, 0);
    }
}
