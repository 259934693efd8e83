package unnamed;

public final class SerializerProvider {
    /**
     * Every call returns the same shared ProvidedSerializer instance.
     */
    public final KSerializer serializer() {
        return ProvidedSerializer.INSTANCE;
    }
}
