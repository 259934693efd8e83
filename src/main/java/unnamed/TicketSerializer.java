/*
 * Converts a TicketHolder to and from a structure with one required string element, "ticket",
 * through the serialization library's composite encoder and decoder. The descriptor is filled once
 * in the static block. Its element indices must match the order of childSerializers and the index
 * used in both deserialize and serialize, which here is only index 0.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** Serializer for TTicket {"ticket"}, the one-use ticket that opens the sync stream. */
public final class TicketSerializer implements GeneratedSerializer<TicketHolder> {
    public static final TicketSerializer INSTANCE = new TicketSerializer();
    /**
     * The element count 1 must match the addElement calls below; INSTANCE is declared first, so it
     * is already set when passed here.
     */
    private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.dravovio.app.data.TTicket", INSTANCE, 1);

    static {
        descriptor.addElement("ticket", false);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public TicketHolder deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String ticket = null;
        // Bit 0 records whether "ticket" was read. Input without it leaves ticket null and seen 0,
        // and both go to the TicketHolder constructor as they are. A repeated key overwrites the
        // earlier value, and any index other than 0 throws.
        int seen = 0;
        for (int index; (index = input.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            if (index != 0) throw new UnknownFieldException(index);
            ticket = input.decodeStringElement(descriptor, 0);
            seen |= 1;
        }
        input.endStructure(descriptor);
        return new TicketHolder(ticket, seen);
    }

    @Override
    public void serialize(Encoder encoder, TicketHolder value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, value.ticket);
        output.endStructure(descriptor);
    }
}
