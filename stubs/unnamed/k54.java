package unnamed;

/** An R8-merged lambda class; StyledTextSpan only takes an instance as its id counter's lock. */
public final class k54 {
    public final byte kind;

    public k54(byte kind) {
        this.kind = kind;
    }
}
