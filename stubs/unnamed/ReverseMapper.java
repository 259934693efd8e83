package unnamed;

/** A converter lambda (the other direction of a converter pair); the variant picks the conversion. */
public final class ReverseMapper {
    public final int variant;

    public ReverseMapper(int variant) {
        this.variant = variant;
    }
}
