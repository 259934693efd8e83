package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;

/**
 * Stands in for androidx.collection's MutableScatterSet (a final class): the real set, with the slot arrays the
 * app's code walks as fields, taken again after each change (a change may reallocate them).
 */
public final class SlotSet {
    private final MutableScatterSet<Object> real = ScatterSetKt.mutableScatterSetOf();
    public Object[] elements = real.elements;
    public long[] metadata = real.metadata;

    public void add(Object key) {
        real.add(key);
        sync();
    }

    public void remove(Object key) {
        real.remove(key);
        sync();
    }

    private void sync() {
        elements = real.elements;
        metadata = real.metadata;
    }
}
