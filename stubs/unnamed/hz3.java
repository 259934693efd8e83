package unnamed;

import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** Stands in for compose runtime's EffectsKt under R8's name: LaunchedEffect with one or two keys, and the
 *  composition's coroutine scope that rememberCoroutineScope remembers. */
public final class hz3 {
    private hz3() {
    }

    public static void g(rs0 block, jt0 composer, Object key) {
        EffectsKt.LaunchedEffect(key, (Function2) block, composer.real, 0);
    }

    public static void h(Object key1, Object key2, rs0 block, jt0 composer) {
        EffectsKt.LaunchedEffect(key1, key2, (Function2) block, composer.real, 0);
    }

    public static k30 j(jt0 composer) {
        return new k30(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer.real));
    }
}
