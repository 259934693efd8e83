package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Stands in for ComposeUiNode.Companion, which the app's code only null-checks. */
public final class UiNodes {
    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;

    private UiNodes() {
    }
}
