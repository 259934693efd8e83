/*
 * An immutable value that pairs a StyledTextSpan with integer config flags and is compared and
 * hashed by both fields.
 */
package unnamed;

public final class ImageVectorEntry {
    public final StyledTextSpan imageVector;
    public final int configFlags;

    public ImageVectorEntry(StyledTextSpan imageVector, int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }

    public String toString() {
        StyledTextSpan styledTextSpan = this.imageVector;
        int flags = this.configFlags;
        StringBuilder sb = new StringBuilder();
        sb.append("ImageVectorEntry(imageVector=");
        sb.append(styledTextSpan);
        sb.append(", configFlags=");
        sb.append(flags);
        sb.append(")");
        return sb.toString();
    }

    public int hashCode() {
        // The hash is imageVector's hash times 31 plus configFlags; for example, a span hashing to
        // 2 with flags 5 gives 67. Entries that are equal by the check below share a hash as long
        // as the span's own equals and hashCode agree.
        return Integer.hashCode(this.configFlags) + (this.imageVector.hashCode() * 31);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ImageVectorEntry) && this.imageVector.equals(((ImageVectorEntry) other).imageVector) && this.configFlags == ((ImageVectorEntry) other).configFlags;
        }
        return true;
    }
}
