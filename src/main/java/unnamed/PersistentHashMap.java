/*
 * Read-only map whose entries live in a TrieNode root, with the entry count stored alongside it.
 * Lookups hash the key and ask the root. withEntry builds a new map from the node returned by
 * root.put and leaves this one unchanged. The mutating java.util.Map methods throw
 * UnsupportedOperationException. Entry, key and value views come from MapView and MapValues, and
 * iteration comes from MapIterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public class PersistentHashMap implements Map, KMappedMarker {
    public final TrieNode root;
    public final int size;

    public static final PersistentHashMap EMPTY = new PersistentHashMap(TrieNode.EMPTY, 0);

    public PersistentHashMap(TrieNode root, int size) {
        this.root = root;
        this.size = size;
    }


    public MapIterator iterator() {
        return new MapIterator(this);
    }

    public MapIterator persistentIterator() {
        return iterator();
    }

    public final PersistentHashMap withEntry(Object key, EntryValue mutate) {
        // A null key hashes to 0, the same value used by containsKey and get, so all three methods
        // agree on where a null key lives.
        int hash = (key != null ? key.hashCode() : 0);
        ModificationResult result = root.put(hash, 0, key, mutate);

        // A null result from root.put means nothing changed, so the same instance is returned
        // instead of a new map.
        if (result == null) return this;
        TrieNode root = result.node;
        // The size grows only when put reports a new key. Replacing an existing key's entry leaves
        // it unchanged, so a size of 3 stays 3.
        int size = this.size + (result.sizeIncreased ? 1 : 0);
        return new PersistentHashMap(root, size);
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    @Override
    public boolean containsKey(Object key) {
        int hash = (key != null ? key.hashCode() : 0);
        return root.containsKey(hash, 0, key);
    }

    @Override
    public boolean containsValue(Object value) {
        // There is no index by value, so this scans every entry and stops at the first match. An
        // empty map answers false at once.
        Set entrySet = entrySet();
        if (entrySet.isEmpty())
            return false;
        Iterator iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            if (Equality.areEqual(((Map.Entry) iterator.next()).getValue(), value))
                return true;
        }
        return false;
    }


    @Override
    public final Set entrySet() {
        return new MapView(this, (byte) 0);

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map)) {
            return false;
        }
        Map m = (Map) o;
        // Maps of different sizes are unequal without any entry being compared.
        if (size != m.size()) {
            return false;
        }

        for (Object o2 : m.entrySet()) {
            boolean equal = true;
            if (o2 != null) {
                Map.Entry o3 = (Map.Entry) o2;
                Object key = o3.getKey();
                Object value = o3.getValue();
                Object value2 = get(key);
                equal = Equality.areEqual(value, value2);
                // A null from get can mean a missing key or a key mapped to null, so containsKey
                // decides between them. Thus {k=null} equals another {k=null} but not {j=null}.
                if (equal && (value2 != null || containsKey(key)))
                    continue;
            }
            return false;
        }
        return true;
    }


    @Override
    public Object get(Object key) {
        int hash = (key != null ? key.hashCode() : 0);
        return root.get(hash, 0, key);
    }

    @Override
    public final int hashCode() {
        return entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }


    @Override
    public final Set keySet() {
        return new MapView(this, (byte) 1);
    }


    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    @Override
    public final int size() {
        return size;
    }


    @Override
    public final String toString() {
        // Renders the entries between braces, separated by ", ", and formats each entry through
        // MapEntryFunction.
        return IterableUtils.joinToString(entrySet(), ", ", "{", "}", new MapEntryFunction(this, (byte) 1), 24);
    }

    @Override
    public final Collection values() {
        return new MapValues(this, (byte) 1);
    }
}
