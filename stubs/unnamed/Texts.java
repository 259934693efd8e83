package unnamed;

/**
 * Stands in for material3's Text(String) as the app's code calls it: autoSize, textDecoration, onTextLayout and
 * one of the font arguments are not passed, and s1, s2 (the two passed font arguments) are always defaulted.
 * The default mask counts the real function's 18 parameters.
 */
public final class Texts {
    private Texts() {
    }

    public static void show(String text, UiModifier modifier, long color, long fontSize, Object s1, Object s2,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyleSpec style, ComposerAdapter composer, int changed, int changed1, int mask) {
        ComposeShims.text(text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap,
                maxLines, minLines, style, mask, composer.real, 0, 0);
    }

    /** kotlin.text's isBlank, also in this class. */
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** kotlin.text's split(vararg Char). */
    public static Iterable<String> split(String text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    /** material3 Text(AnnotatedString) as the app's code calls it (see ComposeShims.annotatedText). */
    public static void showAnnotated(AnnotatedStringRef text, UiModifier modifier, long color, TextStyleSpec style, ComposerAdapter composer,
            int mask) {
        ComposeShims.annotatedText(text, modifier, color, style, mask, composer.real, 0);
    }
}
