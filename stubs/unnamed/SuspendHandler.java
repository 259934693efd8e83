package unnamed;

/** The unidentified suspend function ResumableContinuation2 re-enters, in compiled form (its continuation last). */
public interface SuspendHandler {
    Object handle(Object first, Object second, float start, float end, ResumableContinuation2 continuation);
}
