package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.Modifier;

/** Stands in for foundation's ScrollKt: rememberScrollState and the scroll modifiers. */
public final class ScrollSupport {
    private ScrollSupport() {
    }

    public static ScrollStateRef rememberScrollState(ComposerAdapter composer) {
        return new ScrollStateRef(ScrollKt.rememberScrollState(0, composer.real, 0, 1));
    }

    /**
     * Scrolling is always enabled and never reversed here, whereas the library's scroll modifiers
     * let callers set both.
     */
    public static ModifierRef scroll(UiModifier modifier, ScrollStateRef state, boolean vertical) {
        Modifier base = ModifierRef.of(modifier);
        return new ModifierRef(vertical ? ScrollKt.verticalScroll(base, state.real, true, null, false)
                : ScrollKt.horizontalScroll(base, state.real, true, null, false));
    }
}
