package unnamed;

import kotlin.jvm.functions.Function2;

/** Stands in for androidx.compose.runtime.ScopeUpdateScope: the restart lambda is stored in d. */
public final class RestartLambdaHolder {
    public Function2 d;
}
