package unnamed;

import java.util.Iterator;
import java.util.Map;

/** kotlinx.collections.immutable's PersistentHashMapEntriesIterator: the map's entries in trie order. */
public final class MapIterator implements Iterator<Map.Entry<Object, EntryValue>> {
    private final Iterator<Map.Entry<Object, EntryValue>> entries;

    /**
     * Reads only root.entries; no trie nodes are walked.
     */
    public MapIterator(PersistentHashMap map) {
        this.entries = map.root.entries.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Object, EntryValue> next() {
        return entries.next();
    }
}
