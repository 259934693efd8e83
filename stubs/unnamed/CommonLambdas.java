package unnamed;

/** R8's merged throw helpers that the decompiled coroutines call. */
public final class CommonLambdas {
    private CommonLambdas() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Built with kind 4, the default alignment lambda of Arrangement.spacedBy (see ErrorReporter). */
    public CommonLambdas(int kind) {
    }

    public static void noWhenBranchMatched() {
        ErrorReporter.unreachable();
    }
}
