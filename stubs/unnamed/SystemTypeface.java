package unnamed;

import androidx.compose.material3.tokens.TypographyTokensKt;

/** material3's DefaultTextStyle, the base of every type-scale style. */
public final class SystemTypeface {
    public static final TextStyleSpec DEFAULT_STYLE = new TextStyleSpec(TypographyTokensKt.getDefaultTextStyle());

    private SystemTypeface() {
    }
}
