package unnamed;

import androidx.compose.runtime.EffectsKt;

/** Stands in for androidx.compose.runtime's LaunchedEffect(key, block), which takes its arguments in another order. */
public final class Effects {
    private Effects() {
    }

    public static void launched(SuspendBlock block, Composer2 composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer.real, 0);
    }
}
