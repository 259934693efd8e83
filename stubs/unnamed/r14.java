package unnamed;

import androidx.compose.ui.res.PainterResources_androidKt;

/** Stands in for androidx.compose.ui.res's painterResource under R8's name. */
public final class r14 {
    private r14() {
    }

    public static qz1 c(int id, int changed, jt0 composer) {
        return new qz1(PainterResources_androidKt.painterResource(id, composer.real, changed));
    }
}
