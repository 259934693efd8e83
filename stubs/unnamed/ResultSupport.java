package unnamed;

import kotlin.ResultKt;

/** kotlin.Result's boxed-failure helpers (public in bytecode only), under the name the code calls. */
public final class ResultSupport {
    private ResultSupport() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
