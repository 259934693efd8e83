package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** compose-ui-text's FontWeight under the name Typography uses. */
public class FontWeightSpec {
    public final FontWeight weight;

    public FontWeightSpec(FontWeight weight) {
        this.weight = weight;
    }
}
