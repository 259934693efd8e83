package unnamed;

import android.text.Layout;
import android.text.TextPaint;

/** compose-ui-text's internal TextLayout: f = the platform Layout, a = its TextPaint, k() = its word iterator. */
public final class v63 {
    public final Layout f;
    public final TextPaint a;

    public v63(Layout layout, TextPaint paint) {
        this.f = layout;
        this.a = paint;
    }

    public w02 k() {
        return new w02(a.getTextLocale());
    }
}
