package unnamed;

/** CoroutineContext.Key as ComputeNode restates it. */
public interface ContextKey {
}
