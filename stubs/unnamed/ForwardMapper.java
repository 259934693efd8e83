package unnamed;

/** A converter lambda (one direction of a converter pair); the variant picks the conversion. */
public final class ForwardMapper {
    public final int variant;

    public ForwardMapper(int variant) {
        this.variant = variant;
    }
}
