/*
 * serializer() returns the shared PlaceholderSerializer.INSTANCE on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor {
    public final KSerializer serializer() {
        return PlaceholderSerializer.INSTANCE;
    }
}
