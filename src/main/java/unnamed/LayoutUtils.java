/*
 * Holds theme color and alpha defaults, walks up the view tree to find a lifecycle owner tag, and
 * provides two packers that clamp min and max sizes into one long constraint value. Packing trades
 * range between the axes: the larger the size on one axis, the smaller the largest value allowed
 * on the other.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.dravovio.app.R;

public abstract class LayoutUtils {
    public static final ColorRole defaultContentColor = ColorRole.OnSurfaceVariant;
    public static final float disabledAlpha;
    public static final ColorRole contentColor;
    public static final ColorRole borderColor;

    static {
        disabledAlpha = 0.38f;
        // contentColor can copy defaultContentColor because static fields initialize in textual
        // order, so defaultContentColor is already set when this block runs.
        contentColor = defaultContentColor;
        borderColor = ColorRole.OutlineVariant;
    }

    public static final ScopeProvider findViewTreeLifecycleOwner(View $this$findViewTreeLifecycleOwner) {
        View current = $this$findViewTreeLifecycleOwner;
        // The starting view is checked first, then each parent, so the nearest tagged owner wins.
        // The walk returns null at the root, or at a parent that is not a View.
        while (current != null) {
            Object tag = current.getTag(R.id.view_tree_lifecycle_owner);
            ScopeProvider owner = tag instanceof ScopeProvider ? (ScopeProvider) tag : null;
            if (owner != null) {
                return owner;
            }
            ViewParent parentOf = ViewHierarchy.parentOf(current);
            current = parentOf instanceof View ? (View) parentOf : null;
        }
        return null;
    }

    public static long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int maxValue = 262142;
        int clampedMinHeight = Math.min(minHeight, 262142);
        int clampedMaxHeight = maxHeight == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.min(maxHeight, 262142);
        // An unbounded max height (Integer.MAX_VALUE) is kept as is, and the min height alone then
        // sets the band. For example, maxHeight 40000 lies between 32767 and 65534, so widths are
        // capped at 32766 and a maxWidth of 100000 becomes 32766.
        int size = clampedMaxHeight == Integer.MAX_VALUE ? clampedMinHeight : clampedMaxHeight;
        // The larger the height, the smaller the largest width that can still be packed.
        if (size >= 8191) {
            if (size < 32767) {
                maxValue = 65534;
            } else if (size < 65535) {
                maxValue = 32766;
            } else if (size < 262143) {
                maxValue = 8190;
            } else {
                ConstraintPacker.reportInvalidSize(size);
                ErrorReporter.reportFailure();
                return 0L;
            }
        }
        // An unbounded max width stays Integer.MAX_VALUE; only a finite max width and the min
        // width are clamped to the band's limit.
        int clampedMaxWidth = maxWidth != Integer.MAX_VALUE ? Math.min(maxValue, maxWidth) : Integer.MAX_VALUE;
        return ConstraintPacker.createConstraints(Math.min(maxValue, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight);
    }

    public static long packConstraintsSwapped(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int maxValue = 262142;
        int clampedMinWidth = Math.min(minWidth, 262142);
        int clampedMaxWidth = maxWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.min(maxWidth, 262142);
        // Mirrors packConstraints with the axes swapped: the width picks the band and the heights
        // are clamped. For example, width 10000 caps heights at 65534.
        int size = clampedMaxWidth == Integer.MAX_VALUE ? clampedMinWidth : clampedMaxWidth;
        // The larger the width, the smaller the largest height that can still be packed.
        if (size >= 8191) {
            if (size < 32767) {
                maxValue = 65534;
            } else if (size < 65535) {
                maxValue = 32766;
            } else if (size < 262143) {
                maxValue = 8190;
            } else {
                ConstraintPacker.reportInvalidSize(size);
                ErrorReporter.reportFailure();
                return 0L;
            }
        }
        int clampedMaxHeight = maxHeight != Integer.MAX_VALUE ? Math.min(maxValue, maxHeight) : Integer.MAX_VALUE;
        return ConstraintPacker.createConstraints(clampedMinWidth, clampedMaxWidth, Math.min(maxValue, minHeight), clampedMaxHeight);
    }

    /** A lazy item's size along the list's axis, spacing included (the item is measured for that axis). */
    public static int mainAxisSize(MeasuredItem item, boolean isVertical) {
        return item.mainAxisSizeWithSpacings;
    }
}
