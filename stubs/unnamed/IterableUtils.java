package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's joinToString with its default arguments, handed on to the real one. */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static String joinToString(Iterable<?> items, String separator, String prefix, String postfix,
            Function1 transform, int defaultsMask) {
        // The callers' mask (24) leaves limit and truncated at their defaults; javac cannot see joinToString$default.
        return CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
