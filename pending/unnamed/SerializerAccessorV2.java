package unnamed;

public final class SerializerAccessorV2 {
    /**
     * Always returns the same shared TicketSerializerImpl instance.
     */
    public final w81 serializer() {
        return TicketSerializerImpl.INSTANCE;
    }
}
