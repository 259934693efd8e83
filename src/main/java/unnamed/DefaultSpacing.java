/*
 * Holds one shared timed animation spec that uses the default easing.
 */
package unnamed;

public abstract class DefaultSpacing {
    /**
     * The values 15 and 0 go to TimedAnimation as given.
     */
    public static final TimedAnimation DEFAULT_SPACING = new TimedAnimation(15, 0, Easings.DEFAULT);
}
