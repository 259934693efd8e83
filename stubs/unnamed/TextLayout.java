package unnamed;

import android.text.Layout;
import android.text.TextPaint;

/** compose-ui-text's internal TextLayout: f = the platform Layout, a = its TextPaint, k() = its word iterator. */
public final class TextLayout {
    public final Layout f;
    public final TextPaint a;

    public TextLayout(Layout layout, TextPaint paint) {
        this.f = layout;
        this.a = paint;
    }

    public WordIterator k() {
        return new WordIterator(a.getTextLocale());
    }
}
