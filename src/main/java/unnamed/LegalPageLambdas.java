/*
 * Packs the arguments of three different legal-screen calls into one Function2 and picks the call
 * by kind when the composer invokes it. Each public constructor fills only the fields its kind
 * reads, leaving the rest null or zero, and the private one stores them all. The two LegalViews
 * calls get the composer unwrapped to its real one, while legalScreen gets it still wrapped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A lambda class of several kinds for the legal screens: the contact line's content (kind 0), the top bar (kind 1) and
 * legalScreen's restart lambda (kind 8).
 */
public final class LegalPageLambdas implements Function2<Object, Object, Unit> {
    private final byte kind;
    private final BooleanCallback onLinkClick;
    private final AnnotatedStringRef text;
    private final String title;
    private final Callback onBack;
    private final long background;
    private final String url;
    private final int changed;

    public LegalPageLambdas(BooleanCallback onLinkClick, ColorSchemeSnapshot colors, AnnotatedStringRef text, byte kind) {
        this(kind, onLinkClick, text, null, null, 0L, null, 0);
    }

    public LegalPageLambdas(ColorSchemeSnapshot colors, String title, Callback onBack) {
        // The background colour is read from the scheme here, at construction, so the top bar
        // keeps the colour of the moment the lambda was made.
        this((byte) 1, null, null, title, onBack, colors.backgroundColor, null, 0);
    }

    public LegalPageLambdas(String url, Callback onBack, BooleanCallback onLinkClick, int changed, byte kind) {
        this(kind, onLinkClick, null, null, onBack, 0L, url, changed);
    }

    private LegalPageLambdas(byte kind, BooleanCallback onLinkClick, AnnotatedStringRef text, String title, Callback onBack, long background, String url,
            int changed) {
        this.kind = kind;
        this.onLinkClick = onLinkClick;
        this.text = text;
        this.title = title;
        this.onBack = onBack;
        this.background = background;
        this.url = url;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Object composer, Object changedArg) {
        ComposerAdapter c = (ComposerAdapter) composer;
        // Only 0 and 1 are matched, so every other kind falls through to legalScreen.
        switch (kind) {
            case 0 -> LegalViews.LegalContactText(text, onLinkClick, c.real, 0);
            case 1 -> LegalViews.LegalTopBar(title, onBack, background, c.real, 0);
            // changed | 1 forces bit 0 on before updateChangedFlags, and the changedArg the
            // composer passes is not read.
            default -> StringCodec.legalScreen(url, onBack, onLinkClick, c, Numbers.updateChangedFlags(changed | 1));
        }
        return Unit.INSTANCE;
    }
}
