package unnamed;

/** Firebase encoders' FieldDescriptor (FieldDescriptor.of). */
public final class FieldKey {
    public final String name;

    private FieldKey(String name) {
        this.name = name;
    }

    public static FieldKey named(String name) {
        return new FieldKey(name);
    }
}
