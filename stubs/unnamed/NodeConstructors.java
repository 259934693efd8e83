package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Stands in for ComposeUiNode.Constructor, the factory of the layout node Layout emits. */
public final class NodeConstructors {
    public static final b61 layoutNode = new b61(ComposeUiNode.Companion.getConstructor());

    private NodeConstructors() {
    }
}
