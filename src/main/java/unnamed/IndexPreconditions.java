/*
 * Static helpers that read a digit-style resource flag, build a unit scale, and check list
 * indexes. A bad index throws IndexOutOfBoundsException with a message naming the bad value; a
 * negative size throws IllegalArgumentException instead.
 */
package unnamed;

import android.content.res.Resources;

import com.dravovio.app.R;

public abstract class IndexPreconditions {
    public static final boolean usesBanglaDigits(ComposerAdapter composer) {
        return ((Resources) composer.consume(LocalContextProvider.resources)).getBoolean(R.bool.use_bangla_digits);
    }

    public static Scale defaultScale() {
        return new Scale(1.0f, 1.0f);
    }

    public static void checkElementIndex(int index, int size) {
        String format;
        // Valid indexes satisfy 0 <= index < size, so size 0 rejects every index. A negative index
        // is reported before size is checked. For example, index 5 with size 3 yields "index (5)
        // must be less than size (3)".
        if (index < 0 || index >= size) {
            if (index < 0) {
                format = MessageFormats.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else {
                if (size < 0) {
                    StringBuilder sb = new StringBuilder(26);
                    sb.append("negative size: ");
                    sb.append(size);
                    throw new IllegalArgumentException(sb.toString());
                }
                format = MessageFormats.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(format);
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        // Accepts 0 <= start <= end <= size, so end may equal size. Messages are chosen in this
        // order: a bad start, then a bad end, then the ordering. For example, start 3, end 2, size
        // 5 reports "end index (2) must not be less than start index (3)".
        throw new IndexOutOfBoundsException(start < 0 || start > size ? badPositionIndex(start, size, "start index") : (end < 0 || end > size) ? badPositionIndex(end, size, "end index") : MessageFormats.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return MessageFormats.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return MessageFormats.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        StringBuilder sb = new StringBuilder(26);
        sb.append("negative size: ");
        sb.append(size);
        throw new IllegalArgumentException(sb.toString());
    }
}
