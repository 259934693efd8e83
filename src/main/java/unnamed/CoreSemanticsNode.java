package unnamed;

public final class CoreSemanticsNode extends CarriedNodeBase implements SemanticsNodeSpec {

    /**
     * mergeDescendants and properties are non-final and may be reassigned. clearingSemantics is fixed at construction.
     */
    public boolean mergeDescendants;

    public final boolean clearingSemantics;

    public BooleanCallback properties;

    public CoreSemanticsNode(boolean mergeDescendants, boolean clearingSemantics, BooleanCallback properties) {
        this.mergeDescendants = mergeDescendants;
        this.clearingSemantics = clearingSemantics;
        this.properties = properties;
    }

    @Override
    public final void applySemantics(SemanticsReceiverSpec receiver) {
        // All semantics go to properties, so a null properties block throws NullPointerException here.
        this.properties.invoke(receiver);
    }

    @Override
    public final boolean getShouldClearDescendantSemantics() {
        return this.clearingSemantics;
    }

    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        return this.mergeDescendants;
    }
}
