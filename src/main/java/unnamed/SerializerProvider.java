package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    /**
     * Every call returns the same shared TicketSerializer instance.
     */
    public final KSerializer serializer() {
        return TicketSerializer.INSTANCE;
    }
}
