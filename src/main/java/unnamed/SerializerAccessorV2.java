package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessorV2 {
    /**
     * Always returns the same shared TicketSerializerImpl instance.
     */
    public final KSerializer serializer() {
        return TicketSerializerImpl.INSTANCE;
    }
}
