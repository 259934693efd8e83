/*
 * serializer() returns the shared TicketSerializerImpl.INSTANCE on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class PhonePaymentsSerializerAccessor {
    public final KSerializer serializer() {
        return TicketSerializerImpl.INSTANCE;
    }
}
