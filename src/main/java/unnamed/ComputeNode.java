/*
 * Interface for nodes that bind to a key, combine pairwise, create per-key state, and evaluate an
 * operation from an initial value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComputeNode {
    ComputeNode bind(ContextKey key);

    ComputeNode combine(ComputeNode other);

    ContextElement createState(ContextKey key);

    Object evaluate(Function2 operation, Object initial);
}
