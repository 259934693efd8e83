package unnamed;

import androidx.compose.foundation.layout.SpacerKt;

/** Stands in for foundation-layout's Spacer. */
public final class Spacers {
    private Spacers() {
    }

    public static void show(ComposerAdapter composer, UiModifier modifier) {
        SpacerKt.Spacer(ModifierRef.of(modifier), composer.real, 0);
    }
}
