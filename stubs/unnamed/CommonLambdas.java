package unnamed;

/** Shared throw helpers that the app's coroutines call. */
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
