package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text trimEnd(vararg chars) under the name the app's code calls. */
public final class TextTrim {
    private TextTrim() {
    }

    public static String trimEnd(String text, char trailing) {
        return StringsKt.trimEnd(text, new char[] {trailing});
    }
}
