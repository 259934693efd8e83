package unnamed;

import java.util.Iterator;

import kotlin.enums.EnumEntries;

/** kotlin.enums' EnumEntries iterator, as the for-loop over an enum's entries uses it. */
public final class EnumIterator {
    private final Iterator<?> iterator;

    public EnumIterator(EnumEntries<?> entries, byte kind) {
        this.iterator = entries.iterator();
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}
