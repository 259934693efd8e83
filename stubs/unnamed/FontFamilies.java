package unnamed;

import androidx.compose.ui.text.font.FontFamily;

/** FontFamily, with the companion's Monospace. */
public final class FontFamilies extends FontFamilySpec {
    public static final FontFamilies monospace = new FontFamilies(FontFamily.Companion.getMonospace());

    private FontFamilies(FontFamily family) {
        super(family);
    }
}
