package unnamed;

/** kotlin.Result's internal Failure box (a caught throwable held as a result value). */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
