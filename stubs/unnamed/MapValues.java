package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/** kotlinx.collections.immutable's read-only values view of a PersistentHashMap. */
public final class MapValues extends AbstractCollection<Object> {
    private final PersistentHashMap map;

    /**
     * The kind argument is ignored.
     */
    public MapValues(PersistentHashMap map, byte kind) {
        this.map = map;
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
                return entries.next().getValue();
            }
        };
    }

    @Override
    public int size() {
        return map.size;
    }
}
