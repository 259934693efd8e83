package unnamed;

/** The value type of PersistentHashMap (Compose's ValueHolder of a composition local): one value. */
public class EntryValue {
    public final Object value;

    public EntryValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
