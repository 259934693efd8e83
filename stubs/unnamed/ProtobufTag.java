package unnamed;

/** Firebase encoders' AtProtobuf (a @Protobuf value with its tag). */
public final class ProtobufTag {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }
}
