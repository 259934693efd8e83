package unnamed;

import kotlin.jvm.functions.Function2;

/** One of ComposeUiNode's setters (measure policy, locals, key hash, modifier), in R8's lambda group px. */
public final class Setter extends px {
    public final Function2 real;

    public Setter(Function2 real) {
        super(0, (byte) 0);
        this.real = real;
    }

    @Override
    public Object invoke(Object node, Object value) {
        return real.invoke(node, value);
    }
}
