package unnamed;

import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

/** Stands in for androidx.compose.runtime.saveable's rememberSaveable(inputs, saver, init). */
public final class SaveableValues {
    private SaveableValues() {
    }

    @SuppressWarnings("unchecked")
    public static Object rememberSaveable(Object[] inputs, Saver saver, Callback init, ComposerAdapter composer, int changed) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ?>) saver, init, composer.real, changed);
    }
}
