package unnamed;

/** PathSegment (compose-ui's PathNode) under its obfuscated name. */
public abstract class s12 extends PathSegment {
    public s12(int defaultsMask) {
        super(defaultsMask);
    }
}
