package unnamed;

import java.util.Objects;

/** Kotlin's Intrinsics.areEqual under the name the app's code calls (AbstractEqualityBase extends it). */
public class Equality {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean same(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
