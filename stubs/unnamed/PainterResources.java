package unnamed;

import androidx.compose.ui.res.PainterResources_androidKt;

/** Stands in for androidx.compose.ui.res's painterResource under R8's name. */
public final class PainterResources {
    private PainterResources() {
    }

    public static PainterRef get(int id, int changed, jt0 composer) {
        return new PainterRef(PainterResources_androidKt.painterResource(id, composer.real, changed));
    }
}
