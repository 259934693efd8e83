package unnamed;

import androidx.compose.ui.res.PainterResources_androidKt;

/** Stands in for androidx.compose.ui.res's painterResource. */
public final class PainterResources {
    private PainterResources() {
    }

    public static PainterRef get(int id, int changed, ComposerAdapter composer) {
        return new PainterRef(PainterResources_androidKt.painterResource(id, composer.real, changed));
    }
}
