package unnamed;

/** The unidentified suspend function ResumableContinuation re-enters, in compiled form (its continuation as argument). */
public interface SuspendingTask {
    Object resume(ResumableContinuation continuation);
}
