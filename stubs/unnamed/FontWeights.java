package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** FontWeight, with the companion's SemiBold and Bold. */
public final class FontWeights extends FontWeightSpec {
    public static final FontWeights semiBold = new FontWeights(FontWeight.Companion.getSemiBold());
    public static final FontWeights bold = new FontWeights(FontWeight.Companion.getBold());

    private FontWeights(FontWeight weight) {
        super(weight);
    }
}
