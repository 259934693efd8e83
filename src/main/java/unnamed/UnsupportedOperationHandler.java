/*
 * Holds a singleton consumer whose accept always throws the error that ErrorFactory builds for the
 * key; loading the class also calls FieldKey.named.
 */
package unnamed;

public final class UnsupportedOperationHandler implements BiConsumerLike {
    public static final UnsupportedOperationHandler INSTANCE = new UnsupportedOperationHandler();

    static {
        FieldKey.named("messagingClientEventExtension");
    }

    @Override
    public final void accept(Object key, Object metadata) {
        throw ErrorFactory.forValue(key);
    }
}
