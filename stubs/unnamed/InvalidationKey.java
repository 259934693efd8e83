package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** kotlinx.coroutines' CoroutineName (a final class), as a context element of its own key. */
public final class InvalidationKey extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<InvalidationKey> key = new CoroutineContext.Key<InvalidationKey>() {
    };

    public final String name;

    public InvalidationKey(String name) {
        super(key);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
