package unnamed;

/** kotlinx.collections.immutable's TrieNode.ModificationResult: the new root and whether a key was added. */
public final class ModificationResult {
    public final TrieNode node;
    public final boolean sizeIncreased;

    public ModificationResult(TrieNode node, boolean sizeIncreased) {
        this.node = node;
        this.sizeIncreased = sizeIncreased;
    }
}
