/*
 * Draws by handing the drawing scope to a replaceable delegate callback.
 */
package unnamed;

public final class ForwardingLayer extends ModifierNodeBase implements LayoutCallback {
    public BooleanCallback delegate;

    @Override
    public final void draw(DrawingScope scope) {
        // The delegate must be assigned before draw runs.
        this.delegate.invoke(scope);
    }
}
