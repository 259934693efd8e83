package unnamed;

/** The context a ScopeProvider holds: a ComputeNode, as ComputeNode restates CoroutineContext. */
public interface ScopeHandle extends ComputeNode {
}
