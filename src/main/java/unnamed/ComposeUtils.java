package unnamed;

import android.view.View;

public abstract class ComposeUtils {

    /**
     * ErrorReporter.j is called only for a null reference. A non-null reference returns without
     * any effect.
     */
    public static void checkNotNull(Object reference, String errMesg) {
        if (reference == null) {
            ErrorReporter.j(errMesg);
        }
    }

    public static ak2 rememberColumnPolicy(jt0 composer) {
        Object[] inputs = new Object[0];
        boolean changed = composer.d(0);
        Object remembered = composer.K();
        // A new qo1 is built when composer.d(0) reports a change or the slot still holds ky.a. It
        // is stored with f0 so later passes reuse it.
        if (changed || remembered == ky.a) {
            remembered = new qo1((byte) 22);
            composer.f0(remembered);
        }

        return (ak2)y24.e(
                inputs,
                ak2.k,
                (cs0)remembered,
                composer,
                0
        );
    }

    public static View requireView(k80 node) {
        // The node's attached flag is checked first. If x21.b returns, the view lookup still runs.
        if (!((ao1) node).h.u) {
            x21.b("Cannot get View because the Modifier node is not currently attached.");
        }
        Object o = hb1.a(d24.h(node));
        return (View) o;
    }

    public static bo1 applyOrientation(
            bo1 modifier,
            ak2 scope,
            boolean isVertical
    ) {
        gy1 vertical = gy1.Vertical;
        gy1 orientation;
        if (isVertical) {
            orientation = vertical;
        } else {
            orientation = gy1.Horizontal;
        }

        wp1 density = scope.e;

        bo1 step1 = modifier
                .d(
                        h04.a(
                                yn1.b,
                                orientation == vertical ? zx0.c : zx0.b
                        )
                )
                .d(
                        new bk2(
                                null,
                                null,
                                null,
                                density,
                                orientation,
                                scope,
                                true,
                                true
                        )
                );

        // Elements chain in call order: the h04 element, then bk2, then ok2. Reordering the d
        // calls changes the chain.
        return step1.d(
                new ok2(
                        scope,
                        isVertical
                )
        );
    }

    public static void checkElementIndex(int index, int size) {
        // Valid indices run from 0 to size-1. For size 3, indices 0, 1 and 2 pass and 3 is
        // rejected.
        if (0 <= index){
            if (index < size){
                return;
            }
        }

        String badIndexMessage;
        // A negative index is reported before the size is checked.
        if (0 <= index){
            if (size >= 0){
                badIndexMessage = g24.e("%s (%s) must be less than size (%s)", "index", index, size);
            }
            else {
                // A negative size with a non-negative index goes to ErrorReporter.n and returns
                // instead of throwing IndexOutOfBoundsException.
                ErrorReporter.n(Checks.g("negative size: ", size));
                return;
            }
        }
        else {
            badIndexMessage = g24.e("%s (%s) must not be negative", "index", index);
        }

        throw new IndexOutOfBoundsException(badIndexMessage);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Accepts 0 <= start <= end <= size, so an empty range like (2, 2, size 2) passes. The
        // message blames start first, then end, then their order.
        if (start < 0 || end < start || end > size){
            throw new IndexOutOfBoundsException(
                    start >= 0 && start <= size ?
                    end >= 0 && end <= size ?
                    g24.e(
                            "end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(end),
                            Integer.valueOf(start)) :
                    badPositionIndex(end, size, "end index"):
                    badPositionIndex(start, size, "start index"));
        }
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index >= 0){
            if (size >= 0){
                return g24.e(
                        "%s (%s) must not be greater than size (%s)",
                        desc,
                        index,
                        size
                );
            }
            else {
                // With a negative size it reports through ErrorReporter.n and returns null as the
                // message.
                ErrorReporter.n(Checks.g("negative size: ", size));
                return null;
            }
        }
        else {
            return g24.e("%s (%s) must not be negative", desc, index);
        }
    }
}
