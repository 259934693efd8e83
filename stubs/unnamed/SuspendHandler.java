package unnamed;

/** The unidentified suspend function SuspendHandlerContinuation re-enters, in compiled form (its continuation last). */
public interface SuspendHandler {
    Object handle(Object first, Object second, float start, float end, SuspendHandlerContinuation continuation);
}
