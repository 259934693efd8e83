package unnamed;

public final class EditableDrawNode extends CarriedNodeBase implements SemanticsNodeSpec {

    /**
     * visible and callback are non-final and may be reassigned. readOnly is fixed at construction.
     */
    public boolean visible;

    public final boolean readOnly;

    public BooleanCallback callback;

    public EditableDrawNode(boolean visible, boolean readOnly, BooleanCallback callback) {
        this.visible = visible;
        this.readOnly = readOnly;
        this.callback = callback;
    }

    @Override
    public final void j0(SemanticsReceiverSpec drawScope) {
        // All drawing goes to callback, so a null callback throws NullPointerException here.
        this.callback.invoke(drawScope);
    }

    @Override
    public final boolean o0() {
        return this.readOnly;
    }

    @Override
    public final boolean p0() {
        return this.visible;
    }
}
