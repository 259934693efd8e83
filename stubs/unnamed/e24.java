package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.Modifier;

/** Stands in for foundation's ScrollKt under R8's name: rememberScrollState (b) and the scroll modifiers (d). */
public final class e24 {
    private e24() {
    }

    public static ak2 b(jt0 composer) {
        return new ak2(ScrollKt.rememberScrollState(0, composer.real, 0, 1));
    }

    public static bo1 d(UiModifier modifier, ak2 state, boolean vertical) {
        Modifier base = bo1.of(modifier);
        return new bo1(vertical ? ScrollKt.verticalScroll(base, state.real, true, null, false)
                : ScrollKt.horizontalScroll(base, state.real, true, null, false));
    }
}
