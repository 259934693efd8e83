package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.Modifier;

/** Stands in for foundation's ScrollKt under R8's name: rememberScrollState (b) and the scroll modifiers (d). */
public final class ScrollSupport {
    private ScrollSupport() {
    }

    public static ScrollStateRef rememberScrollState(jt0 composer) {
        return new ScrollStateRef(ScrollKt.rememberScrollState(0, composer.real, 0, 1));
    }

    public static ModifierRef scroll(UiModifier modifier, ScrollStateRef state, boolean vertical) {
        Modifier base = ModifierRef.of(modifier);
        return new ModifierRef(vertical ? ScrollKt.verticalScroll(base, state.real, true, null, false)
                : ScrollKt.horizontalScroll(base, state.real, true, null, false));
    }
}
