/*
 * An immutable path segment holding two points, (x1, y1) and (x2, y2). It passes 1 to the
 * PathSegment constructor and has value-style printing, hashing and equality.
 */
package unnamed;

public final class QuadToSegment extends PathSegment {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public QuadToSegment(float x1, float y1, float x2, float y2) {
        super(1);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QuadTo(x1=");
        sb.append(x1);
        sb.append(", y1=");
        sb.append(y1);
        sb.append(", x2=");
        sb.append(x2);
        sb.append(", y2=");
        sb.append(y2);
        sb.append(")");
        return sb.toString();
    }

    public int hashCode() {
        // Folds the four coordinates with factor 31, starting from x1 and ending by adding y2's
        // hash.
        return Float.hashCode(this.y2) + CommonHelpers.hashFloat(this.x2, CommonHelpers.hashFloat(this.y1, Float.hashCode(this.x1) * 31, 31), 31);
    }

    public boolean equals(Object other) {
        if (this != other) {
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // matches the bit-based Float.hashCode used for hashing.
            return (other instanceof QuadToSegment) && Float.compare(this.x1, ((QuadToSegment) other).x1) == 0 && Float.compare(this.y1, ((QuadToSegment) other).y1) == 0 && Float.compare(this.x2, ((QuadToSegment) other).x2) == 0 && Float.compare(this.y2, ((QuadToSegment) other).y2) == 0;
        }
        return true;
    }
}
