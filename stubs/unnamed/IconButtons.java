package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;

import kotlin.jvm.functions.Function2;

/** Stands in for material3 1.4's IconButton; shape is not passed and stays defaulted (bit 5 of the mask). */
public final class IconButtons {
    private IconButtons() {
    }

    public static void show(Callback onClick, UiModifier modifier, boolean enabled, Object colors,
            Object interactionSource, Object content, ComposerAdapter composer, int changed, int mask) {
        IconButtonKt.IconButton((kotlin.jvm.functions.Function0) onClick, ModifierRef.of(modifier), enabled, (IconButtonColors) colors,
                (MutableInteractionSource) interactionSource, null, (Function2) content, composer.real, changed,
                mask | 32);
    }
}
