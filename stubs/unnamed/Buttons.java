package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;

import kotlin.jvm.functions.Function3;

/** Stands in for material3's Button; interactionSource is not passed and stays defaulted (bit 8 of the mask). */
public final class Buttons {
    private Buttons() {
    }

    public static void filled(Callback onClick, UiModifier modifier, boolean enabled, CornerShape shape,
            Object colors, Object elevation, Object border, Object contentPadding, Object content,
            ComposerAdapter composer, int changed, int mask) {
        ButtonKt.Button((kotlin.jvm.functions.Function0) onClick, ModifierRef.of(modifier), enabled, shape == null ? null : shape.real,
                (ButtonColors) colors, (ButtonElevation) elevation, (BorderStroke) border,
                (PaddingValues) contentPadding, null, (Function3) content, composer.real, changed, mask | 256);
    }
}
