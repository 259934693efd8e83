/*
 * Holds the page state the Scaffold content needs and, when invoked with the inner padding, hands
 * all of it to LegalViews.LegalBody. The third argument is not read, and LegalBody always gets 0
 * as its flags.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The legal page's Scaffold content: the document, the unavailable message or the loader (LegalViews.LegalBody). */
public final class LegalScaffoldContent implements Function3<Object, Object, Object, Unit> {
    private final LegalDocument details;
    private final boolean localized;
    private final BooleanCallback onLinkClick;
    private final boolean failed;
    private final Callback onRetry;

    public LegalScaffoldContent(LegalDocument details, boolean localized, BooleanCallback onLinkClick, boolean failed, Callback onRetry) {
        this.details = details;
        this.localized = localized;
        this.onLinkClick = onLinkClick;
        this.failed = failed;
        this.onRetry = onRetry;
    }

    @Override
    public Unit invoke(Object padding, Object composer, Object changed) {
        // The Scaffold's inner padding arrives as the first argument and is cast to PaddingValues,
        // and the composer is unwrapped to its real one.
        LegalViews.LegalBody(details, localized, onLinkClick, failed, onRetry, (PaddingValues) padding,
                ((ComposerAdapter) composer).real, 0);
        return Unit.INSTANCE;
    }
}
