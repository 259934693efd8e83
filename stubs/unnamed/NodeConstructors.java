package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Stands in for ComposeUiNode.Constructor, the factory of the layout node Layout emits. */
public final class NodeConstructors {
    public static final NodeConstructorRef layoutNode = new NodeConstructorRef(ComposeUiNode.Companion.getConstructor());

    private NodeConstructors() {
    }
}
