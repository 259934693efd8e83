/*
 * Unit tests for internal helpers: an immutable hash map grown through withEntry, the TextRange
 * base class with its lateinit text and packRange, lenient string formatting, image scale and
 * packed size computation, and bit-packed layout constraints. Each check feeds fixed numbers and
 * compares exact results, so the expected values pin down each helper's edge cases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.UninitializedPropertyAccessException;
import org.junit.Test;

public class CarriedInternalsTest {

    @Test
    public void persistentMapPutsGetsIteratesAndRefusesMutation() {
        EntryValue one = new EntryValue(1);
        EntryValue two = new EntryValue(2);
        PersistentHashMap empty = PersistentHashMap.EMPTY;
        // withEntry returns a new map and leaves the receiver as it was; a null key is stored like
        // any other key.
        PersistentHashMap a = empty.withEntry("a", one);
        PersistentHashMap ab = a.withEntry("b", two).withEntry(null, one);
        assertEquals(0, empty.size());
        assertEquals(3, ab.size());
        assertSame(two, ab.get("b"));
        assertSame(one, ab.get(null));
        assertTrue(ab.containsKey(null) && ab.containsValue(two) && !ab.containsKey("c"));
        // The same value again changes nothing; a new value replaces without growing.
        assertSame(a, a.withEntry("a", one));
        PersistentHashMap replaced = ab.withEntry("a", two);
        assertEquals(3, replaced.size());
        assertSame(two, replaced.get("a"));
        assertSame(one, ab.get("a"));

        assertEquals(Set.of("a", "b"), a.withEntry("b", two).keySet());
        assertEquals(List.of(one), List.copyOf(a.values()));
        Map<Object, Object> expected = new HashMap<>();
        expected.put("a", one);
        expected.put("b", two);
        expected.put(null, one);
        // Equality and hashCode are checked in both directions against a HashMap, null key
        // included, so the map keeps the java.util.Map contract.
        assertEquals(expected, ab);
        assertEquals(ab, expected);
        assertEquals(expected.hashCode(), ab.hashCode());
        assertNotEquals(a, expected);
        // The string form is braces around key=value pairs, with EntryValue printing its number.
        assertEquals("{a=1}", a.toString());

        // The mutating Map methods remove, put and clear each throw, with the message the Kotlin
        // standard library gives for read-only collections.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, () -> a.remove("a"));
        assertEquals("Operation is not supported for read-only collection", e.getMessage());
        assertThrows(UnsupportedOperationException.class, () -> a.put("c", one));
        assertThrows(UnsupportedOperationException.class, a::clear);
    }

    @Test
    public void textRangesAndFormatsFollowTheirRules() {
        // Both bound methods return null, which is enough because only getText and packRange are
        // used here.
        TextRange range = new TextRange() {
            @Override
            public int[] computeBounds(int charIndex) {
                return null;
            }

            @Override
            public int[] computeRange(int charIndex) {
                return null;
            }
        };
        // text is a Kotlin lateinit property, so reading it before assignment throws with Kotlin's
        // own message.
        UninitializedPropertyAccessException e = assertThrows(UninitializedPropertyAccessException.class, range::getText);
        assertEquals("lateinit property text has not been initialized", e.getMessage());
        int[] first = range.packRange(2, 5);
        assertEquals(2, first[0]);
        assertEquals(5, first[1]);
        // The second call hands back the same array object, so a caller that keeps a result must
        // copy it before calling again.
        assertSame(first, range.packRange(0, 1));
        // An empty range, where start equals end, and a negative start both give null instead of
        // an array.
        assertNull(range.packRange(3, 3));
        assertNull(range.packRange(-1, 4));

        // Arguments beyond the placeholders are appended in square brackets; a missing argument
        // leaves its %s as it is, and null prints as null.
        assertEquals("x 1 [2, 3]", ViewUtils.lenientFormat("x %s", 1, 2, 3));
        assertEquals("null and %s", ViewUtils.lenientFormat("%s and %s", (Object) null));
        // Scaling 100x50 into 200x200: FILL takes the larger ratio, max(200/100, 200/50) = 4, and
        // FIT the smaller one, min(2, 4) = 2.
        assertEquals(4.0, ViewUtils.computeScale(100, 50, 200, 200, Mode.FILL), 0.0);
        assertEquals(2.0, ViewUtils.computeScale(100, 50, 200, 200, Mode.FIT), 0.0);
        // A fixed limit lowers a side; an undefined side keeps the FIT sentinel.
        long size = ViewUtils.computePackedSize(10, 10, new Bounds(new Fixed(300), Dimension.UNDEFINED), Mode.FIT,
                new Bounds(new Fixed(200), new Fixed(100)));
        // The width sits in the upper 32 bits and the height in the lower 32; the int cast keeps
        // only the lower word.
        assertEquals(200, (int) (size >> 32));
        assertEquals(Integer.MAX_VALUE, (int) size);
        // With original bounds on both sides, the source size 5x7 comes back unchanged, packed as
        // 5 << 32 | 7.
        assertEquals(5L << 32 | 7, ViewUtils.computePackedSize(5, 7, Bounds.ORIGINAL, Mode.FILL, Bounds.ORIGINAL));

        // A tall height leaves fewer bits for the width, so both widths are capped to that tier.
        long constraints = LayoutUtils.packConstraints(40000, 50000, 0, 40000);
        // The requested widths 40000 and 50000 both come back as 32766, while the height of 40000
        // is kept whole.
        assertEquals(32766, ConstraintsOps.minWidth(constraints));
        assertEquals(32766, ConstraintsOps.maxWidth(constraints));
        assertEquals(40000, ConstraintsOps.maxHeight(constraints));
        long wide = LayoutUtils.packConstraintsSwapped(0, 10000, 0, 70000);
        // Here the height is capped instead: 70000 comes back as 65534, while the width of 10000
        // stays.
        assertEquals(10000, ConstraintsOps.maxWidth(wide));
        assertEquals(65534, ConstraintsOps.maxHeight(wide));
    }
}
