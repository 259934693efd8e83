package unnamed;

import androidx.compose.ui.text.font.FontFamily;

/** FontFamily under R8's name, with the companion's Monospace (j). */
public final class FontFamilies extends FontFamilySpec {
    public static final FontFamilies monospace = new FontFamilies(FontFamily.Companion.getMonospace());

    private FontFamilies(FontFamily family) {
        super(family);
    }
}
