package unnamed;

import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** Stands in for compose runtime's EffectsKt under R8's name: LaunchedEffect with one or two keys, and the
 *  composition's coroutine scope that rememberCoroutineScope remembers. */
public final class SideEffects {
    private SideEffects() {
    }

    public static void launchedEffect(TwoArgLambda block, jt0 composer, Object key) {
        EffectsKt.LaunchedEffect(key, (Function2) block, composer.real, 0);
    }

    public static void launchedEffect(Object key1, Object key2, TwoArgLambda block, jt0 composer) {
        EffectsKt.LaunchedEffect(key1, key2, (Function2) block, composer.real, 0);
    }

    public static CompositionCoroutineScope compositionScope(jt0 composer) {
        return new CompositionCoroutineScope(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer.real));
    }
}
