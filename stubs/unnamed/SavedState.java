package unnamed;

import kotlin.jvm.functions.Function0;

/** Stands in for rememberSaveable(inputs, init) as TransactionScreens.kt calls it (see ListShims.savedValue). */
public final class SavedState {
    private SavedState() {
    }

    public static Object rememberSaved(Object[] inputs, Function0 init, ComposerAdapter composer, int changed) {
        return ListShims.savedValue(inputs, init, composer.real, 0);
    }
}
