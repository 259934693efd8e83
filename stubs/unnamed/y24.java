package unnamed;

import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

/** Stands in for androidx.compose.runtime.saveable's rememberSaveable(inputs, saver, init). */
public final class y24 {
    private y24() {
    }

    @SuppressWarnings("unchecked")
    public static Object e(Object[] inputs, Saver saver, cs0 init, jt0 composer, int changed) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ?>) saver, init, composer.real, changed);
    }
}
