package unnamed;

import androidx.compose.runtime.EffectsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stands in for androidx.compose.runtime's LaunchedEffect(key, block), which takes its arguments in another order. */
public final class Effects {
    private Effects() {
    }

    @SuppressWarnings("unchecked")
    public static void launched(SuspendBlock block, ComposerAdapter composer, Object key) {
        // A compiled suspend lambda is invoked as a Function2 of its receiver and continuation.
        EffectsKt.LaunchedEffect(key, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) block,
                composer.real, 0);
    }

    /** DisposableEffect(key, effect). */
    @SuppressWarnings("unchecked")
    public static void disposableEffect(Object key, BooleanCallback effect, ComposerAdapter composer) {
        EffectsKt.DisposableEffect(key, (Function1) effect, composer.real, 0);
    }
}
