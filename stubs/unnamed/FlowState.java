package unnamed;

/** An unidentified state a suspend function keeps across a suspension (a field of ResumableContinuation2 only). */
public final class FlowState {
    private FlowState() {
    }
}
