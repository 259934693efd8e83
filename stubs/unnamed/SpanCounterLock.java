package unnamed;

/** A lambda class of several kinds; StyledTextSpan only takes an instance as its id counter's lock. */
public final class SpanCounterLock {
    public final byte kind;

    public SpanCounterLock(byte kind) {
        this.kind = kind;
    }
}
