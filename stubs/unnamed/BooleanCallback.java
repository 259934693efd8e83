package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the name the app's code uses for one-argument callbacks. */
public interface BooleanCallback extends Function1<Object, Object> {
}
