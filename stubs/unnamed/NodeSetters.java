package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Stands in for ComposeUiNode's SetMeasurePolicy, SetResolvedCompositionLocals, SetCompositeKeyHash, SetModifier. */
public final class NodeSetters {
    public static final Setter measurePolicy = new Setter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final Setter locals = new Setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final Setter keyHash = new Setter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final Setter modifier = new Setter(ComposeUiNode.Companion.getSetModifier());

    public static final Setter resolvedLocals = locals;
    public static final Setter compositeKeyHash = keyHash;

    private NodeSetters() {
    }

    // TransactionScreens.kt's names for the same setters.
    public static final Setter SET_MEASURE_POLICY = measurePolicy;
    public static final Setter SET_LOCALS = locals;
    public static final Setter SET_KEY_HASH = keyHash;
    public static final Setter SET_MODIFIER = modifier;
}
