/*
 * Implements the two-argument consumer so that a call to accept throws instead of acting, through
 * one stateless shared INSTANCE. Loading the class first runs a static EncoderHelpers chain over
 * ProtobufAnnotation.
 */
package unnamed;

/**
 * Each accept throws whatever EncoderHelpers.alwaysNullException returns; no listener ever runs through this invoker.
 */
public final class FailingInvoker implements BiConsumerLike {

    public static final FailingInvoker INSTANCE = new FailingInvoker();

    static {
        Class<ProtobufAnnotation> first = ProtobufAnnotation.class;
        Class<ProtobufAnnotation> second = ProtobufAnnotation.class;
        // The calls nest from the inside out: addProperty with ProtobufTag(1), then withTag 2,
        // then withTag 3, and build runs last on the outermost result.
        EncoderHelpers.build(EncoderHelpers.addProperty(ProtobufAnnotation.class, EncoderHelpers.withTag(EncoderHelpers.addProperty(second, EncoderHelpers.withTag(EncoderHelpers.addProperty(first, new ProtobufTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object event, Object listener) {
        // The exception is built from event alone; listener is never read.
        throw EncoderHelpers.alwaysNullException(event);
    }
}
