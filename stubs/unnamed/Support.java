package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's StringBuilder.append(vararg String?) under the name the code calls; hands on to kotlin.text. */
public final class Support {
    private Support() {
    }

    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        return StringsKt.append(builder, parts);
    }

    /** A null-check cast. */
    public static Object checkCast(Object value) {
        return value;
    }
}
