package unnamed;

import kotlin.jvm.functions.Function2;

/** Stands in for androidx.compose.runtime.ScopeUpdateScope: the app's code stores its restart lambda here. */
public final class Scope {
    public Function2 updateBlock;
}
