package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;

/** Stands in for androidx.compose.ui.res's stringResource. */
public final class StringResources {
    private StringResources() {
    }

    public static String get(int id, ComposerAdapter composer) {
        return StringResources_androidKt.stringResource(id, composer.real, 0);
    }

    public static String format(int id, Object[] args, ComposerAdapter composer) {
        return StringResources_androidKt.stringResource(id, args, composer.real, 0);
    }

    /** ScreenContentLambda's name for get. */
    public static String stringResource(int id, ComposerAdapter composer) {
        return get(id, composer);
    }
}
