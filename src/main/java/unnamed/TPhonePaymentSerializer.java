/*
 * Serializer for payment records with 17 named elements, from id through refund_settled, mapped to
 * PaymentDetails. The static block builds one shared descriptor, and its element order fixes the
 * indices used everywhere else. childSerializers lists one serializer per index. deserialize reads
 * elements in whatever order the decoder reports them and tracks the ones that arrived in a bit
 * mask. serialize writes id unconditionally and writes each other element only when the format
 * asks for defaults or the value differs from its default.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TPhonePaymentSerializer implements GeneratedSerializer {
    /**
     * Single shared instance, created in the static block before the descriptor so the descriptor
     * can be given it.
     */
    public static final TPhonePaymentSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        TPhonePaymentSerializer tPhonePaymentSerializer = new TPhonePaymentSerializer();
        INSTANCE = tPhonePaymentSerializer;
        // The descriptor takes the record's serial name, this serializer and an element count of
        // 17. That count must match the addElement calls below and the indices 0 to 16 used in the
        // other methods.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dravovio.app.data.TPhonePayment", tPhonePaymentSerializer, 17);
        // The second argument marks an element as optional. id is the only element passed false,
        // so it is the only one not declared optional.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("shop_id", true);
        pluginGeneratedSerialDescriptor.addElement("shop_name", true);
        pluginGeneratedSerialDescriptor.addElement("status", true);
        pluginGeneratedSerialDescriptor.addElement("amount", true);
        pluginGeneratedSerialDescriptor.addElement("amount_received", true);
        pluginGeneratedSerialDescriptor.addElement("wallet", true);
        pluginGeneratedSerialDescriptor.addElement("trx_id", true);
        pluginGeneratedSerialDescriptor.addElement("customer", true);
        pluginGeneratedSerialDescriptor.addElement("phone", true);
        pluginGeneratedSerialDescriptor.addElement("reference", true);
        pluginGeneratedSerialDescriptor.addElement("created_at", true);
        pluginGeneratedSerialDescriptor.addElement("completed_at", true);
        pluginGeneratedSerialDescriptor.addElement("dashboard_url", true);
        pluginGeneratedSerialDescriptor.addElement("amount_due", true);
        pluginGeneratedSerialDescriptor.addElement("refund_due", true);
        pluginGeneratedSerialDescriptor.addElement("refund_settled", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;

        return new KSerializer[]{
                stringSerializer,                                // 0: id
                stringSerializer,                                // 1: shop_id
                stringSerializer,                                // 2: shop_name
                stringSerializer,                                // 3: status
                doubleSerializer,                                // 4: amount
                BuiltinSerializersKt.getNullable(doubleSerializer), // 5: amount_received
                BuiltinSerializersKt.getNullable(stringSerializer), // 6: wallet
                BuiltinSerializersKt.getNullable(stringSerializer), // 7: trx_id
                stringSerializer,                                // 8: customer
                stringSerializer,                                // 9: phone
                stringSerializer,                                // 10: reference
                stringSerializer,                                // 11: created_at
                BuiltinSerializersKt.getNullable(stringSerializer), // 12: completed_at
                stringSerializer,                                // 13: dashboard_url
                BuiltinSerializersKt.getNullable(doubleSerializer), // 14: amount_due
                BuiltinSerializersKt.getNullable(doubleSerializer), // 15: refund_due
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), // 16: refund_settled
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        String wallet = null;
        Double amountDue = null;
        Double refundDue = null;
        String id = null;
        String shopId = null;
        String shopName = null;
        String status = null;
        Boolean refundSettled = null;
        Double amountReceived = null;
        String customer = null;
        String phone = null;
        String reference = null;
        String createdAt = null;
        String dashboardUrl = null;
        double amount = 0.0d;
        // bit set of the element indices that were present in the input
        int seenMask = 0;
        boolean decoding = true;
        String trxId = null;
        String completedAt = null;
        while (decoding) {
            // -1 is CompositeDecoder.DECODE_DONE, meaning no more elements. Any index outside 0 to
            // 16 ends in UnknownFieldException.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    id = beginStructure.decodeStringElement(serialDescriptor, 0);
                    // Each case sets bit 1 << index, so an input with only id and amount yields
                    // seenMask 0x1 | 0x10 = 0x11, which is 17.
                    seenMask |= 1;
                    break;
                case 1:
                    shopId = beginStructure.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    shopName = beginStructure.decodeStringElement(serialDescriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    status = beginStructure.decodeStringElement(serialDescriptor, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    amount = beginStructure.decodeDoubleElement(serialDescriptor, 4);
                    seenMask |= 0x10;
                    break;
                case 5:
                    // The nullable elements pass the current local as the previous value; it is
                    // still null unless the element already appeared.
                    amountReceived = beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, DoubleSerializer.INSTANCE, amountReceived);
                    seenMask |= 0x20;
                    break;
                case 6:
                    wallet = beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, wallet);
                    seenMask |= 0x40;
                    break;
                case 7:
                    trxId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, trxId);
                    seenMask |= 0x80;
                    break;
                case 8:
                    customer = beginStructure.decodeStringElement(serialDescriptor, 8);
                    seenMask |= 0x100;
                    break;
                case 9:
                    phone = beginStructure.decodeStringElement(serialDescriptor, 9);
                    seenMask |= 0x200;
                    break;
                case 10:
                    reference = beginStructure.decodeStringElement(serialDescriptor, 10);
                    seenMask |= 0x400;
                    break;
                case 11:
                    createdAt = beginStructure.decodeStringElement(serialDescriptor, 11);
                    seenMask |= 0x800;
                    break;
                case 12:
                    completedAt = beginStructure.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, completedAt);
                    seenMask |= 0x1000;
                    break;
                case 13:
                    dashboardUrl = beginStructure.decodeStringElement(serialDescriptor, 13);
                    seenMask |= 0x2000;
                    break;
                case 14:
                    amountDue = beginStructure.decodeNullableSerializableElement(serialDescriptor, 14, DoubleSerializer.INSTANCE, amountDue);
                    seenMask |= 0x4000;
                    break;
                case 15:
                    refundDue = beginStructure.decodeNullableSerializableElement(serialDescriptor, 15, DoubleSerializer.INSTANCE, refundDue);
                    // 32768 and 65536 are 0x8000 and 0x10000, bits 15 and 16, continuing the 1 <<
                    // index pattern. An input with all 17 elements gives 0x1FFFF.
                    seenMask |= 32768;
                    break;
                case 16:
                    refundSettled = beginStructure.decodeNullableSerializableElement(serialDescriptor, 16, BooleanSerializer.INSTANCE, refundSettled);
                    seenMask |= 65536;
                    break;
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // The structure is ended before the record is built, after the loop has consumed every
        // element the decoder reported.
        beginStructure.endStructure(serialDescriptor);
        // seenMask goes to the constructor with the decoded values and is the only record there of
        // which elements were absent. A missing nullable field and an explicit null both leave its
        // local null, so the values alone cannot tell them apart.
        return new PaymentDetails(seenMask, id, shopId, shopName, status, amount, amountReceived, wallet, trxId, customer, phone, reference, createdAt, completedAt, dashboardUrl, amountDue, refundDue, refundSettled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PaymentDetails paymentDetails = (PaymentDetails) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);


        // id has no default check, so it is written for every record, matching its non-optional
        // declaration.
        composite.encodeStringElement(serialDescriptor, 0, paymentDetails.id);


        boolean encodeShopId = composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Equality.areEqual(paymentDetails.shopId, "");
        String shopId = paymentDetails.shopId;
        if (encodeShopId) {
            composite.encodeStringElement(serialDescriptor, 1, shopId);
        }


        if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || !Equality.areEqual(paymentDetails.shopName, "")) {
            composite.encodeStringElement(serialDescriptor, 2, paymentDetails.shopName);
        }


        if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || !Equality.areEqual(paymentDetails.status, "")) {
            composite.encodeStringElement(serialDescriptor, 3, paymentDetails.status);
        }


        double amount = paymentDetails.amount;
        // Double.compare treats -0.0 as different from 0.0. An amount of -0.0 is therefore still
        // written, while exactly 0.0 is omitted unless defaults are requested.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || Double.compare(amount, 0.0d) != 0) {
            composite.encodeDoubleElement(serialDescriptor, 4, amount);
        }


        // Nullable elements are written when they are non-null. When the format asks for defaults,
        // a null is written as an explicit null through the nullable serializer.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || paymentDetails.amountReceived != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 5, DoubleSerializer.INSTANCE, paymentDetails.amountReceived);
        }

        if (composite.shouldEncodeElementDefault(serialDescriptor, 6) || paymentDetails.wallet != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, paymentDetails.wallet);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 7) || paymentDetails.trxId != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, paymentDetails.trxId);
        }


        if (composite.shouldEncodeElementDefault(serialDescriptor, 8) || !Equality.areEqual(paymentDetails.customer, "")) {
            composite.encodeStringElement(serialDescriptor, 8, paymentDetails.customer);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 9) || !Equality.areEqual(paymentDetails.phone, "")) {
            composite.encodeStringElement(serialDescriptor, 9, paymentDetails.phone);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 10) || !Equality.areEqual(paymentDetails.reference, "")) {
            composite.encodeStringElement(serialDescriptor, 10, paymentDetails.reference);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 11) || !Equality.areEqual(paymentDetails.createdAt, "")) {
            composite.encodeStringElement(serialDescriptor, 11, paymentDetails.createdAt);
        }


        if (composite.shouldEncodeElementDefault(serialDescriptor, 12) || paymentDetails.completedAt != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, paymentDetails.completedAt);
        }


        if (composite.shouldEncodeElementDefault(serialDescriptor, 13) || !Equality.areEqual(paymentDetails.dashboardUrl, "")) {
            composite.encodeStringElement(serialDescriptor, 13, paymentDetails.dashboardUrl);
        }


        if (composite.shouldEncodeElementDefault(serialDescriptor, 14) || paymentDetails.amountDue != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 14, DoubleSerializer.INSTANCE, paymentDetails.amountDue);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 15) || paymentDetails.refundDue != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 15, DoubleSerializer.INSTANCE, paymentDetails.refundDue);
        }


        if (composite.shouldEncodeElementDefault(serialDescriptor, 16) || paymentDetails.refundSettled != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 16, BooleanSerializer.INSTANCE, paymentDetails.refundSettled);
        }

        // Closes the structure begun at the top; every element write must come before this call.
        composite.endStructure(serialDescriptor);
    }
}
