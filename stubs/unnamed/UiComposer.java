package unnamed;

import androidx.compose.runtime.Composer;

/** The Composer adapter's name in TransactionScreens.kt and ScopedSaveableStore (see ComposerAdapter). */
public class UiComposer extends ComposerAdapter {
    protected UiComposer(Composer real) {
        super(real);
    }

    public final void startDefaults() {
        real.startDefaults();
        sync();
    }

    public final boolean defaultsInvalid() {
        return real.getDefaultsInvalid();
    }

    public final void endDefaults() {
        real.endDefaults();
        sync();
    }

    public final CompositionLocalMapRef currentLocalMap() {
        return currentLocals();
    }

    public final void end(boolean isNode) {
        endGroup(isNode);
    }
}
