package unnamed;

import androidx.compose.ui.text.font.FontFamily;

/** FontFamily under R8's name, with the companion's Monospace (j). */
public final class aq0 extends FontFamilySpec {
    public static final aq0 j = new aq0(FontFamily.Companion.getMonospace());

    private aq0(FontFamily family) {
        super(family);
    }
}
