/*
 * Implements a layout modifier node that enforces an optional minimum width and height, where NaN
 * means no minimum. measure raises an incoming minimum of zero to the rounded pixel value, clamped
 * into the range from 0 to the incoming maximum. It then measures the child with the adjusted
 * constraints and reports the child's own size. Each intrinsic query returns the larger of the
 * child's intrinsic value and the rounded minimum, or 0 in place of the minimum when it is NaN.
 */
package unnamed;

public final class MinSizeModifier extends ModifierNodeBase implements LayoutModifierSpec {
    /**
     * Converted to pixels through the scope's roundToPx each time it is used.
     */
    public float minWidth;
    public float minHeight;

    @Override
    public final MeasureOutcome measure(final MeasureContext scope, final MeasurableItem measurable, long constraints) {
        boolean widthUnset = Float.isNaN(this.minWidth);
        int lowerBound = 0;
        // A minimum only applies where the incoming constraints leave the minimum at zero.
        int constraints1;
        // Example: with min 0 and max 100, a width rounding to 40 gives a minimum of 40, 150 is
        // capped at 100, and a negative value becomes 0.
        if (!widthUnset && ConstraintsOps.minWidth(constraints) == 0) {
            int px = scope.roundToPx(this.minWidth);
            constraints1 = ConstraintsOps.maxWidth(constraints);
            if (px < 0) {
                px = 0;
            }
            if (px <= constraints1) {
                constraints1 = px;
            }
        } else {
            // A nonzero incoming minimum is kept as it is, even when it is smaller than this
            // modifier's minimum.
            constraints1 = ConstraintsOps.minWidth(constraints);
        }
        // Maximums always pass through unchanged, so the child is never allowed to grow beyond the
        // incoming bounds.
        var constraints2 = ConstraintsOps.maxWidth(constraints);

        int constraints3;
        // Height follows the width rule, with lowerBound holding the pixel value after negatives
        // are clamped to 0.
        if (!Float.isNaN(this.minHeight) && ConstraintsOps.minHeight(constraints) == 0) {
            int px = scope.roundToPx(this.minHeight);
            constraints3 = ConstraintsOps.maxHeight(constraints);
            if (px >= 0) {
                lowerBound = px;
            }
            if (lowerBound <= constraints3) {
                constraints3 = lowerBound;
            }
        } else {
            constraints3 = ConstraintsOps.minHeight(constraints);
        }

        // The arguments are, in order, the adjusted minimum width, the original maximum width, the
        // adjusted minimum height and the original maximum height.
        var placeable = measurable.measure(ConstraintsBuilder.of(constraints1, constraints2, constraints3, ConstraintsOps.maxHeight(constraints)));
        // The layout reports exactly the child's measured size.
        int width = placeable.width;
        int height = placeable.height;
        PlacementLambda placement = new PlacementLambda(placeable, (byte) 15);
        return scope.layout(width, height, EmptyMapImpl.INSTANCE, placement);
    }

    @Override
    public final int minIntrinsicWidth(final IntrinsicScope scope, final MeasurableItem measurable, int height) {
        // The height parameter is reused to hold the rounded minimum; for example, a child
        // intrinsic of 30 with a minimum of 50 returns 50, and 70 returns 70.
        var iw = measurable.minIntrinsicWidth(height);
        if (!Float.isNaN(this.minWidth)) {
            height = scope.roundToPx(this.minWidth);
        } else {
            height = 0;
        }

        if (iw >= height) {
            height = iw;
        }

        return height;
    }

    @Override
    public final int minIntrinsicHeight(final IntrinsicScope scope, final MeasurableItem measurable, int width) {
        // Same rule for height; when minHeight is NaN the result is the child's value, but never
        // below 0.
        var ih = measurable.minIntrinsicHeight(width);
        if (!Float.isNaN(this.minHeight)) {
            width = scope.roundToPx(this.minHeight);
        } else {
            width = 0;
        }

        if (ih >= width) {
            width = ih;
        }

        return width;
    }

    @Override
    public final int maxIntrinsicWidth(final IntrinsicScope scope, final MeasurableItem measurable, int height) {
        // The minimum is a floor for the maximum intrinsic width too, never a cap.
        var iw = measurable.maxIntrinsicWidth(height);
        if (!Float.isNaN(this.minWidth)) {
            height = scope.roundToPx(this.minWidth);
        } else {
            height = 0;
        }

        if (iw >= height) {
            height = iw;
        }

        return height;
    }

    @Override
    public final int maxIntrinsicHeight(final IntrinsicScope scope, final MeasurableItem measurable, int width) {
        // Like the other intrinsic queries, this one does not clamp a negative rounded minimum to
        // 0.
        var ih = measurable.maxIntrinsicHeight(width);
        if (!Float.isNaN(this.minHeight)) {
            width = scope.roundToPx(this.minHeight);
        } else {
            width = 0;
        }

        if (ih >= width) {
            width = ih;
        }

        return width;
    }

}
