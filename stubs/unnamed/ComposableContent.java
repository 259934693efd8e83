package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A @Composable () -> Unit as the runtime invokes it: a Function2 of the composer and the changed flags. */
public interface ComposableContent extends Function2<androidx.compose.runtime.Composer, Integer, Unit> {
}
