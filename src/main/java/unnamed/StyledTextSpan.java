/*
 * Immutable value holding text plus float, long, int and boolean style fields. Each construction
 * takes the next serial number from a static counter guarded by a shared lock. Equals and hashCode
 * use every field except serialId, so two spans built from identical arguments are equal yet carry
 * different serialId values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StyledTextSpan {
    /**
     * Starts at 0 and is incremented inside the constructor's synchronized block; past
     * Integer.MAX_VALUE it wraps to negative ids.
     */
    public static int instanceCounter;
    public static final SpanCounterLock instanceLock = new SpanCounterLock((byte) 13);
    public final String text;

    public final float fontSize;
    public final float lineHeight;

    public final float letterSpacing;
    public final float baselineShift;
    public final VectorRootGroup fontFamily;

    public final long seed;

    public final int weightFlags;
    public final boolean underlined;

    public final int serialId;

    public StyledTextSpan(
            String text,
            float fontSize,
            float lineHeight,
            float letterSpacing,
            float baselineShift,
            VectorRootGroup fontFamily,
            long seed,
            int weightFlags,
            boolean underlined) {
        // Holding instanceLock makes the read and the increment one step, so two constructors
        // running at once cannot both read the same counter value; the first span gets 0 and the
        // second gets 1.
        synchronized (instanceLock) {
            this.serialId = instanceCounter++;
        }
        this.text = text;

        this.fontSize = fontSize;
        this.lineHeight = lineHeight;

        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.fontFamily = fontFamily;

        this.seed = seed;

        this.weightFlags = weightFlags;
        this.underlined = underlined;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StyledTextSpan)) return false;
        StyledTextSpan that = (StyledTextSpan) other;
        if (!Intrinsics.areEqual(this.text, that.text)) return false;

        // The floats compare as Float.compare does, which matches their hash codes: NaN equals
        // NaN, and 0.0 differs from -0.0.
        if (!DpComparisons.areEqual(this.fontSize, that.fontSize)) return false;
        if (!DpComparisons.areEqual(this.lineHeight, that.lineHeight)) return false;

        if (Float.compare(this.letterSpacing, that.letterSpacing) != 0) return false;
        if (Float.compare(this.baselineShift, that.baselineShift) != 0) return false;
        if (!this.fontFamily.equals(that.fontFamily)) return false;

        if (!ColorEquality.areEqual(this.seed, that.seed)) return false;

        if (this.weightFlags != that.weightFlags) return false;
        return this.underlined == that.underlined;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in the same order that equals checks them, each step using
        // multiplier 31, and ends by adding underlined's hash without a further multiply.
        int h = this.text.hashCode() * 31;
        h = Checks.hashStep(this.fontSize, h, 31);
        h = Checks.hashStep(this.lineHeight, h, 31);
        h = Checks.hashStep(this.letterSpacing, h, 31);
        h = Checks.hashStep(this.baselineShift, h, 31);
        h = (this.fontFamily.hashCode() + h) * 31;
        h = EncoderHelpers.hashLong(h, 31, this.seed);
        h = Checks.hashStep(this.weightFlags, h, 31);
        return Boolean.hashCode(this.underlined) + h;
    }
}
