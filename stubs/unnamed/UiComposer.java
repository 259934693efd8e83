package unnamed;

import androidx.compose.runtime.Composer;

/** The Composer adapter's name in TransactionScreens.kt and ScopedSaveableStore (see Composer2). */
public class UiComposer extends jt0 {
    protected UiComposer(Composer real) {
        super(real);
    }
}
