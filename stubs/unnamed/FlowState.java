package unnamed;

/** An unidentified state a suspend function keeps across a suspension (a field of SuspendHandlerContinuation only). */
public final class FlowState {
    private FlowState() {
    }
}
