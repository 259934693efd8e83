package unnamed;

/** compose-foundation's LazyLayoutMeasuredItem; here only the main-axis size with spacing that LayoutUtils reads. */
public class MeasuredItem {
    public int mainAxisSizeWithSpacings;
}
