package unnamed;

import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines' CoroutineScope under the name StateChangeHandler uses. */
public interface ContinuationData extends CoroutineScope {
}
