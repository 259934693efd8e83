package unnamed;

public abstract class TextRange {
    public String text;
    public final int[] rangeBuffer = new int[2];

    public abstract int[] computeBounds(int charIndex);

    public abstract int[] computeRange(int charIndex);

    // Returns the shared buffer filled with the range, or null for an empty or negative range.
    public final int[] packRange(int start, int end) {
        if (start >= 0 && end >= 0 && start != end) {
            // Every call hands back this same array, so a later call overwrites an earlier result.
            int[] range = this.rangeBuffer;
            range[0] = start;
            range[1] = end;
            return range;
        }
        return null;
    }

    public final String getText() {
        String str = this.text;
        if (str != null) {
            return str;
        }
        // Reading before text is assigned always ends in an exception.
        Checks.throwUninitialized("text");
        throw null;
    }
}
