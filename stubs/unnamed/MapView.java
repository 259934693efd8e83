package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** kotlinx.collections.immutable's read-only entries (kind 0) and keys (kind 1) views of a PersistentHashMap. */
public final class MapView extends AbstractSet<Object> {
    private final PersistentHashMap map;
    private final byte kind;

    /**
     * One class serves both views, chosen by kind; any kind other than 0 gives keys.
     */
    public MapView(PersistentHashMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        MapIterator entries = map.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                Map.Entry<Object, EntryValue> entry = entries.next();
                return kind == 0 ? entry : entry.getKey();
            }
        };
    }

    @Override
    public int size() {
        return map.size;
    }
}
