package unnamed;

import kotlin.jvm.functions.Function0;

/** The layout node constructor (ComposeUiNode.Constructor), a Function0. */
public final class NodeConstructorRef extends Ref<Function0> implements NodeFactory {
    public NodeConstructorRef(Function0 real) {
        super(real);
    }
}
