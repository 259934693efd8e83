package unnamed;

import androidx.compose.ui.ComposedModifierKt;

/** Stands in for androidx.compose.ui's materializeModifier, as Layout calls it. */
public final class Modifiers {
    private Modifiers() {
    }

    public static ModifierRef materialize(ComposerAdapter composer, UiModifier modifier) {
        return new ModifierRef(ComposedModifierKt.materializeModifier(composer.real, ModifierRef.of(modifier)));
    }
}
