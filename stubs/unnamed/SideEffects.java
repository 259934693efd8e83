package unnamed;

import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** Stands in for compose runtime's EffectsKt: LaunchedEffect with one or two keys, and the
 *  composition's coroutine scope that rememberCoroutineScope remembers. */
public final class SideEffects {
    private SideEffects() {
    }

    public static void launchedEffect(Function2 block, ComposerAdapter composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer.real, 0);
    }

    public static void launchedEffect(Object key1, Object key2, Function2 block, ComposerAdapter composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer.real, 0);
    }

    public static CompositionCoroutineScope compositionScope(ComposerAdapter composer) {
        return new CompositionCoroutineScope(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer.real));
    }
}
