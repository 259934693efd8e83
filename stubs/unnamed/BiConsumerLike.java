package unnamed;

/** Firebase encoders' ObjectEncoder: encodes a value into an encoder context. */
public interface BiConsumerLike {
    void accept(Object value, Object context);
}
