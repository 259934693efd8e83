package unnamed;

/** A lambda class (kind 22) that MathUtils hands to JsonModifier; its body is not in the first commit. */
public final class JsonConfig {
    public final byte kind;

    public JsonConfig(byte kind) {
        this.kind = kind;
    }
}
