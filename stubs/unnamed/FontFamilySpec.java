package unnamed;

import androidx.compose.ui.text.font.FontFamily;

/** compose-ui-text's FontFamily under the name Typography uses. */
public class FontFamilySpec {
    public final FontFamily family;

    public FontFamilySpec(FontFamily family) {
        this.family = family;
    }
}
