package unnamed;

/** A lambda class (kind 22) that MathUtils hands to JsonModifier; its body is not part of this program. */
public final class JsonConfig {
    public final byte kind;

    public JsonConfig(byte kind) {
        this.kind = kind;
    }
}
