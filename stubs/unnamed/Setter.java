package unnamed;

import kotlin.jvm.functions.Function2;

/** One of ComposeUiNode's setters (measure policy, locals, key hash, modifier). */
public final class Setter extends NodeSetter {
    public Setter(Function2 real) {
        super(real);
    }
}
