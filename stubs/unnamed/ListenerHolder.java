package unnamed;

import java.util.ArrayList;

/** customview-poolingcontainer's PoolingContainerListenerHolder: the listeners kept in a view's tag. */
public final class ListenerHolder {
    public final ArrayList<Object> listeners = new ArrayList<>();
}
