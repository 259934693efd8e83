package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The legal page's static composable lambdas (ComposableSingletons): c is the retry button's label. */
public final class LegalComposableSingletons implements Function3<Object, Object, Object, Unit> {
    public static final Object retryLabel = ComposableLambdas.instance(-1187412645, new LegalComposableSingletons());

    private LegalComposableSingletons() {
    }

    @Override
    public Unit invoke(Object rowScope, Object composer, Object changed) {
        LegalViews.LegalRetryLabel(((ComposerAdapter) composer).real, 0);
        return Unit.INSTANCE;
    }
}
