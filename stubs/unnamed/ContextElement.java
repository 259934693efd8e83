package unnamed;

/** CoroutineContext.Element as ComputeNode restates it. */
public interface ContextElement extends ComputeNode {
}
