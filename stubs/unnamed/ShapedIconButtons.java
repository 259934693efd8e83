package unnamed;

import androidx.compose.material3.IconButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Stands in for material3 1.4's IconButton; interactionSource is left out and stays defaulted (bit 4 of the mask). */
public final class ShapedIconButtons {
    private ShapedIconButtons() {
    }

    public static void show(Callback onClick, ModifierRef modifier, boolean enabled, IconButtonColorsRef colors, ShapeRef shape, ComposableLambdaRef content,
            ComposerAdapter composer, int changed, int mask) {
        IconButtonKt.IconButton((Function0) onClick, ModifierRef.of(modifier), enabled, colors == null ? null : colors.real,
                null, shape == null ? null : shape.real, (Function2) content.real, composer.real, changed, mask | 16);
    }
}
