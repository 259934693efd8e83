/*
 * Size and scale arithmetic for fitting a source size into a target, plus a per-view listener
 * holder stored as a tag, plus placeholder formatting that tolerates failing toString calls.
 * computePackedSize uses resolveDimension to turn non-fixed dimensions into sentinels. Both it and
 * computeScale choose their behaviour from the ordinal of a Mode.
 */
package unnamed;

import android.view.View;

import com.dravovio.app.R;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ViewUtils {
    public static final DefaultLayout DEFAULT_LAYOUT = new DefaultLayout();

    /**
     * Uses the measured bounds' dimensions instead of the input sizes unless outMeasured is
     * Bounds.ORIGINAL. It then caps each side at a Fixed limit and packs both into one long.
     * Example: width 800 and height 600 with a Fixed width limit of 500 give 500 and 600, packed
     * as (500L << 32) | 600.
     */
    public static final long computePackedSize(int inWidth, int inHeight, Bounds outMeasured, Mode size, Bounds limits) {
        if (!Equality.areEqual(outMeasured, Bounds.ORIGINAL)) {
            inWidth = resolveDimension(outMeasured.width, size);
            inHeight = resolveDimension(outMeasured.height, size);
        }

        Dimension minWidth = limits.width;
        Dimension minHeight = limits.height;
        // The resolveDimension sentinels, Integer.MIN_VALUE and Integer.MAX_VALUE, are never
        // capped, so they pass through unchanged.
        if (minWidth instanceof Fixed && inWidth != Integer.MIN_VALUE && inWidth != Integer.MAX_VALUE) {
            int limit = ((Fixed) minWidth).value;
            if (inWidth > limit) {
                inWidth = limit;
            }
        }
        // Height gets the same cap. In the packing below it is masked to 32 bits, so a negative
        // value such as Integer.MIN_VALUE cannot sign-extend into the width half.
        if (minHeight instanceof Fixed && inHeight != Integer.MIN_VALUE && inHeight != Integer.MAX_VALUE) {
            int limit = ((Fixed) minHeight).value;
            if (inHeight > limit) {
                inHeight = limit;
            }
        }
        // width in the high 32 bits, height in the low 32 bits
        return inHeight & 0xffffffffL | (long) inWidth << 32;
    }

    /**
     * Divides output by input on each axis and returns the larger ratio for mode ordinal 0 and the
     * smaller for ordinal 1. Example: 100x50 into 200x200 gives 2.0 and 4.0, so the result is 4.0
     * or 2.0. Division is in double, so a zero input size yields infinity or NaN rather than an
     * exception.
     */
    public static final double computeScale(int inWidth, int inHeight, int outWidth, int outHeight, Mode scale) {
        double widthScale = (double) outWidth / inWidth;
        double heightScale = (double) outHeight / inHeight;
        int widthOrdinal = scale.ordinal();
        if (widthOrdinal != 0) {
            if (widthOrdinal == 1) {
                return Math.min(widthScale, heightScale);
            } else {
                ThrowHelpers.noWhenBranchMatched();
                return 0.0f;
            }
        } else {
            return Math.max(widthScale, heightScale);
        }
    }

    /**
     * Creates the holder only on first use and stores it under a fixed tag, so repeated calls on
     * one view return the same instance.
     */
    public static final ListenerHolder getOrCreateListenerHolder(View view) {
        ListenerHolder holder = (ListenerHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (holder == null) {
            holder = new ListenerHolder();
            view.setTag(R.id.pooling_container_listener_holder_tag, holder);
        }
        return holder;
    }

    /**
     * A Fixed dimension gives its own value. Any other dimension becomes Integer.MIN_VALUE for
     * mode ordinal 0 or Integer.MAX_VALUE for ordinal 1, which computePackedSize leaves uncapped.
     */
    public static int resolveDimension(Dimension dim, Mode mode) {
        if (dim instanceof Fixed) {
            return ((Fixed) dim).value;
        }
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Integer.MAX_VALUE;
            }
            ThrowHelpers.noWhenBranchMatched();
            return 0;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Replaces each %s in template with the next argument. Arguments are first turned into strings
     * in place, overwriting the caller's array. Null becomes "null", and a toString that throws is
     * logged and replaced by a marker naming the object's class, identity hash and exception
     * class. Example: "a=%s b=%s" with only 1 gives "a=1 b=%s".
     */
    public static String lenientFormat(String template, Object... args) {
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectToString = StringConcat.concat(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    text = MessageBuilder.concat("<", objectToString, " threw ", e.getClass().getName(), ">");
                }
            }
            args[argIndex] = text;
        }

        // Reserves 16 characters per argument beyond the template length as a starting capacity;
        // the builder grows if that is not enough.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int argIndex = 0;

        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex++]);
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        // Arguments left over after the placeholders run out are appended in brackets, so "x=%s"
        // with 1, 2, 3 gives "x=1 [2, 3]".
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex++]);

            while (argIndex < args.length) {
                builder.append(", ");
                builder.append(args[argIndex++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

}
