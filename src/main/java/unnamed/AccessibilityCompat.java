/*
 * Thin static wrappers forward to platform accessibility calls on AccessibilityNodeInfo,
 * AccessibilityManager and AccessibilityEvent, so callers reach them through one class. The one
 * with logic, getTextRangeForRect, picks a segment finder from the requested granularity and asks
 * the layout which text range the rectangle covers, filtering segments through the caller's
 * TextInclusionStrategy.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityCompat {

    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect rect) {
        info.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
        return info.getContainerTitle();
    }

    public static int[] getTextRangeForRect(TextLayout textLayout, RectF bounds, int granularity, TextInclusionStrategy callback) {
        SegmentFinder finder;
        // Granularity 1 splits the text at word boundaries using the layout's WordIterator; every
        // other value, including 0 or negatives, falls back to grapheme clusters measured with the
        // layout's paint.
        if (granularity == 1) {
            CharSequence text = textLayout.layout.getText();
            WordIterator wordBreaker = textLayout.wordIterator();
            finder = new PlatformSegmentFinder(new Scheduler(text, wordBreaker, (byte) 21));
        } else {
            CharSequence text = textLayout.layout.getText();
            TextPaint paint = textLayout.paint;
            finder = new GraphemeClusterSegmentFinder(text, paint);
        }
        // The lambda adapts the caller's TextInclusionStrategy to the platform callback, and the
        // returned array is whatever Layout.getRangeForRect gives back.
        return textLayout.layout.getRangeForRect(bounds, finder,
                (start, end) -> callback.isIncluded(start, end));
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo info) {
        return info.isAccessibilityDataSensitive();
    }

    public static boolean isRequestFromAccessibilityTool(AccessibilityManager manager) {
        return manager.isRequestFromAccessibilityTool();
    }

    public static void setEventDataSensitive(AccessibilityEvent event, boolean sensitive) {
        event.setAccessibilityDataSensitive(sensitive);
    }

    public static void setNodeDataSensitive(AccessibilityNodeInfo info, boolean sensitive) {
        info.setAccessibilityDataSensitive(sensitive);
    }
}
