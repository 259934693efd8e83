package unnamed;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentMap;

/**
 * kotlinx.collections.immutable's internal TrieNode, handed on to the library's public persistent
 * hash map, which hashes keys itself (so hash and shift are not needed here).
 */
public final class TrieNode {
    public static final TrieNode EMPTY = new TrieNode(ExtensionsKt.persistentHashMapOf());

    public final PersistentMap<Object, EntryValue> entries;

    public TrieNode(PersistentMap<Object, EntryValue> entries) {
        this.entries = entries;
    }

    /** Null when the key already holds this very value, as in the library's trie. */
    public ModificationResult put(int hash, int shift, Object key, EntryValue value) {
        PersistentMap<Object, EntryValue> next = entries.put(key, value);
        if (next == entries) {
            return null;
        }
        return new ModificationResult(new TrieNode(next), next.size() > entries.size());
    }

    public boolean containsKey(int hash, int shift, Object key) {
        return entries.containsKey(key);
    }

    public Object get(int hash, int shift, Object key) {
        return entries.get(key);
    }
}
