package unnamed;

public final class SerializerAccessor {
    /**
     * Always returns the same shared PlaceholderSerializer instance.
     */
    public final w81 serializer() {
        return PlaceholderSerializer.INSTANCE;
    }
}
