/*
 * Small numeric and UI helpers: a fast cube root, float and int linear interpolation, a check for
 * an Android-namespace attribute on an XML parser, and modifier-chain wrapping.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public abstract class MathUtils {
    public static ModifierChain wrapModifier(ModifierChain modifier) {
        JsonConfig config = new JsonConfig((byte) 22);
        return modifier.applyTo(new JsonModifier(config));
    }

    // Fast cube root: an initial guess from the float's bits, refined by two Newton steps.
    public static final float cbrt(float $this$cbrt) {
        float r = Float.intBitsToFloat((int) ((Float.floatToRawIntBits($this$cbrt) & 0x1ffffffffL) / 3L) + 709952852);
        // Each Newton step computes r + (x / r² − r) / 3; for x of 8 and a guess of 2 it gives 2
        // again, so an exact guess stays put.
        float r_new = r + 0.33333334f * ((($this$cbrt / (r * r)) - r));
        return r_new + 0.33333334f * ((($this$cbrt / (r_new * r_new)) - r_new));
    }

    public static boolean hasAttribute(XmlPullParser parser, String androidClick) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", androidClick) != null;
    }

    public static final float lerp(float $this$lerp, float stop, float fraction) {
        return (fraction * stop) + ((1.0f - fraction) * $this$lerp);
    }

    public static final int lerpInt(float fraction, int start, int stop) {
        // The scaled difference is rounded with Math.round; for example, fraction 0.5 from 0 to 3
        // gives round(1.5) = 2.
        return start + (int) Math.round((double) (stop - start) * fraction);
    }
}
