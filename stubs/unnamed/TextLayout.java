package unnamed;

import android.text.Layout;
import android.text.TextPaint;

/** compose-ui-text's internal TextLayout: the platform Layout, its TextPaint and its word iterator. */
public final class TextLayout {
    public final Layout layout;
    public final TextPaint paint;

    public TextLayout(Layout layout, TextPaint paint) {
        this.layout = layout;
        this.paint = paint;
    }

    public WordIterator wordIterator() {
        return new WordIterator(paint.getTextLocale());
    }
}
