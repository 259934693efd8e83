package unnamed;

import kotlin.jvm.functions.Function2;

/** One of ComposeUiNode's setters (measure policy, locals, key hash, modifier), as grouped in SetterLambdaGroup. */
public final class Setter extends NodeSetter {
    public Setter(Function2 real) {
        super(real);
    }

    @Override
    public Object invoke(Object node, Object value) {
        return ((Function2) real).invoke(node, value);
    }
}
