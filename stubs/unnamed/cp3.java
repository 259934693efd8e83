package unnamed;

/** Firebase encoders' AtProtobuf (a @Protobuf value with its tag). */
public final class cp3 {
    public final int tag;

    public cp3(int tag) {
        this.tag = tag;
    }
}
