/*
 * Converts PhonePaymentsBody to and from a four-element structure: shop and after are nullable
 * strings, tab is a string and limit is an int. Decoding reads whichever elements appear and
 * records them in a bitmask. Encoding leaves out each element still at its default unless the
 * format asks for defaults. Element indices 0 to 3 tie together the addElement order, the
 * childSerializers order, the switch cases and the encode calls, so all four must change together.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** The serializer of PhonePaymentsBody ("TPhonePaymentsBody"): shop, tab, after and limit, all optional. */
public final class TicketSerializerImpl implements GeneratedSerializer {
    public static final TicketSerializerImpl INSTANCE = new TicketSerializerImpl();
    private static final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("com.dravovio.app.data.TPhonePaymentsBody", INSTANCE, 4);

    static {
        // Every element is optional, so input may leave any of them out.
        descriptor.addElement("shop", true);
        descriptor.addElement("tab", true);
        descriptor.addElement("after", true);
        descriptor.addElement("limit", true);
    }

    @Override
    public KSerializer[] childSerializers() {
        // The order follows the element indices. Only shop and after accept null, through the
        // nullable wrapper; tab and limit do not.
        KSerializer nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        return new KSerializer[]{nullableString, StringSerializer.INSTANCE, nullableString, IntSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        String shop = null;
        String tab = null;
        String after = null;
        int limit = 0;
        int seen = 0;
        for (int index = in.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE;
                index = in.decodeElementIndex(descriptor)) {
            switch (index) {
                case 0 -> shop = in.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, shop);
                case 1 -> tab = in.decodeStringElement(descriptor, 1);
                case 2 -> after = in.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, after);
                case 3 -> limit = in.decodeIntElement(descriptor, 3);
                default -> throw new UnknownFieldException(index);
            }
            // Each element read sets bit 1 << index. For example, input holding only shop and
            // limit gives 0b1001, which is 9.
            seen |= 1 << index;
        }
        in.endStructure(descriptor);
        // The constructor takes its arguments in a different order from the elements: the mask
        // comes first, then limit, then the three strings.
        return new PhonePaymentsBody(seen, limit, shop, tab, after);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        PhonePaymentsBody body = (PhonePaymentsBody) value;
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Defaults are left out unless the format asks for them, as the plugin's serializers do.
        if (out.shouldEncodeElementDefault(descriptor, 0) || body.shop != null) {
            out.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, body.shop);
        }
        // The default of tab is "all" and that of limit is 30. A body with shop null, tab "all",
        // after "x" and limit 30 encodes only after, unless the format asks for defaults.
        if (out.shouldEncodeElementDefault(descriptor, 1) || !"all".equals(body.tab)) {
            out.encodeStringElement(descriptor, 1, body.tab);
        }
        if (out.shouldEncodeElementDefault(descriptor, 2) || body.after != null) {
            out.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, body.after);
        }
        if (out.shouldEncodeElementDefault(descriptor, 3) || body.limit != 30) {
            out.encodeIntElement(descriptor, 3, body.limit);
        }
        out.endStructure(descriptor);
    }
}
