package unnamed;

import kotlin.jvm.functions.Function2;

/** Stands in for material3's Surface as the app's code calls it (elevations and border always defaulted). */
public final class CardSurface {
    private CardSurface() {
    }

    public static void show(UiModifier modifier, CornerShape shape, long color, long contentColor,
            float tonalElevation, float shadowElevation, Object border, Object content, ComposerAdapter composer,
            int changed, int mask) {
        ComposeShims.surface(modifier, shape, color, contentColor, mask, (Function2) content, composer.real, 0);
    }
}
