package unnamed;

import androidx.compose.ui.ComposedModifierKt;

/** Stands in for androidx.compose.ui's materializeModifier, as Layout calls it. */
public final class Modifiers {
    private Modifiers() {
    }

    public static bo1 materialize(Composer2 composer, UiModifier modifier) {
        return new bo1(ComposedModifierKt.materializeModifier(composer.real, bo1.of(modifier)));
    }
}
