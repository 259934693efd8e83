/*
 * Measures a single child inside padding read from paddingValues. The left and right sides are
 * resolved for the current layout direction, all four are checked to be non-negative, then rounded
 * to pixels. The total padding is removed from the incoming constraints to measure the child. The
 * padding is then added back to the child's size, the result is clamped to the original
 * constraints, and the child is placed offset by the start and top padding.
 */
package unnamed;

public final class PaddingNode extends CarriedNodeBase implements PaddingLayoutSpec {

    public PaddingValuesSpec paddingValues;

    @Override
    public final MeasureOutcome measure(MeasureContext measureScope, MeasurableItem measurable, long constraints) {
        // paddingValues must be assigned before measure runs, since it is read with no null check.
        float start = paddingValues.leftPadding(measureScope.getLayoutDirection());
        float top = paddingValues.topPadding();
        float end = paddingValues.rightPadding(measureScope.getLayoutDirection());
        float bottom = paddingValues.bottomPadding();
        // The non-short-circuit & evaluates all four comparisons, and any negative side reaches
        // ArgumentChecks.throwIllegalArgument.
        boolean nonNegative = DpComparisons.compare(start, 0.0F) >= 0 & DpComparisons.compare(top, 0.0F) >= 0 & DpComparisons.compare(end, 0.0F) >= 0
                & DpComparisons.compare(bottom, 0.0F) >= 0;
        if (!nonNegative) {
            ArgumentChecks.throwIllegalArgument("Padding must be non-negative");
        }
        int startPadding = measureScope.roundToPx(start);
        // Each side is rounded before the two are added, so 8.4 px and 4.4 px give 8 + 4 = 12 px
        // rather than a rounded 12.8.
        int horizontalPadding = measureScope.roundToPx(end) + startPadding;
        int topPadding = measureScope.roundToPx(top);
        int verticalPadding = measureScope.roundToPx(bottom) + topPadding;
        // Negative offsets shrink the constraints by the total padding, so the child is measured
        // in the space left inside it.
        long childConstraints = ConstraintsAdjustments.offsetBy(-horizontalPadding, -verticalPadding, constraints);
        PlaceableSpec placeable = measurable.measure(childConstraints);
        // Adding the padding back and clamping to the parent constraints means the reported size
        // can be smaller than child plus padding when the constraints are tight.
        int width = ConstraintsAdjustments.constrainedWidth(placeable.width + horizontalPadding, constraints);
        int height = ConstraintsAdjustments.constrainedHeight(placeable.height + verticalPadding, constraints);
        // The child is placed at (startPadding, topPadding), so end and bottom padding show only
        // as extra width and height.
        OffsetPlacementLambda placementBlock = new OffsetPlacementLambda(placeable, startPadding, topPadding, (byte) 2);
        return measureScope.layout(width, height, AlignmentLineMaps.empty, placementBlock);
    }
}
