package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/** Stand-in for the iterator of a kotlin.sequences.Sequence, as the inlined for-loop holds it. */
public final class SequenceIterator<T> implements Iterator<T> {
    private final Iterator<T> iterator;

    public SequenceIterator(Sequence<T> sequence) {
        iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        return iterator.next();
    }
}
