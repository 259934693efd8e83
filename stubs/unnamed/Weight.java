package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** Stands in for Modifier.weight(weight, fill) of a Row or Column scope (one layout-weight element for both). */
public class Weight extends ModifierRef {
    public Weight(float weight, boolean fill) {
        super(RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill));
    }
}
