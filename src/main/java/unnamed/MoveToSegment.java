/*
 * Immutable path segment that moves to the point (x, y), with value equality on both coordinates.
 */
package unnamed;

public final class MoveToSegment extends PathSegment {
    public final float x;

    public final float y;

    public MoveToSegment(float x, float y) {
        // Every MoveTo passes the fixed code 3 to PathSegment.
        super(3);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MoveToSegment)) return false;
        MoveToSegment that = (MoveToSegment) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.x, that.x) != 0) return false;
        return Float.compare(this.y, that.y) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.x);
        // The hash is 31 * hash(x) + hash(y), so swapped coordinates usually hash differently.
        return 31 * result + Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        return "MoveTo(x=" + this.x + ", y=" + this.y + ")";
    }
}
