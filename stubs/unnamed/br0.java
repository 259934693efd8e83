package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** FontWeight under R8's name, with the companion's SemiBold (o) and Bold (p). */
public final class br0 extends FontWeightSpec {
    public static final br0 o = new br0(FontWeight.Companion.getSemiBold());
    public static final br0 p = new br0(FontWeight.Companion.getBold());

    private br0(FontWeight weight) {
        super(weight);
    }
}
