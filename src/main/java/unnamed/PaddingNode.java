package unnamed;

public final class PaddingNode extends ao1 implements va1 {

    public mz1 paddingValues;

    @Override
    public final ll1 e(ml1 measureScope, gl1 measurable, long constraints) {
        float start = paddingValues.a(measureScope.getLayoutDirection());
        float top = paddingValues.d();
        float end = paddingValues.b(measureScope.getLayoutDirection());
        float bottom = paddingValues.c();
        // The non-short-circuit & evaluates all four comparisons, and any negative side reaches
        // v21.a.
        boolean nonNegative = nc0.a(start, 0.0F) >= 0 & nc0.a(top, 0.0F) >= 0 & nc0.a(end, 0.0F) >= 0
                & nc0.a(bottom, 0.0F) >= 0;
        if (!nonNegative) {
            v21.a("Padding must be non-negative");
        }
        int startPadding = measureScope.T(start);
        int horizontalPadding = measureScope.T(end) + startPadding;
        int topPadding = measureScope.T(top);
        int verticalPadding = measureScope.T(bottom) + topPadding;
        // The child sees constraints offset by the negated padding totals. For example, start 8 px
        // and end 4 px give -12 here, and the width becomes the child width plus 12, clamped to
        // constraints.
        long childConstraints = u00.i(-horizontalPadding, -verticalPadding, constraints);
        r32 placeable = measurable.e(childConstraints);
        int width = u00.g(placeable.h + horizontalPadding, constraints);
        int height = u00.f(placeable.i + verticalPadding, constraints);
        t31 placementBlock = new t31(placeable, startPadding, topPadding, (byte) 2);
        return measureScope.i0(width, height, gh0.h, placementBlock);
    }
}
