package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8's lambda group of the legal screens: the contact line's content (kind 0), the top bar (kind 1) and
 * legalScreen's restart lambda (kind 8).
 */
public final class je1 implements Function2<Object, Object, Unit> {
    private final byte kind;
    private final ns0 onLinkClick;
    private final mc text;
    private final String title;
    private final cs0 onBack;
    private final long background;
    private final String url;
    private final int changed;

    public je1(ns0 onLinkClick, pu colors, mc text, byte kind) {
        this(kind, onLinkClick, text, null, null, 0L, null, 0);
    }

    public je1(pu colors, String title, cs0 onBack) {
        this((byte) 1, null, null, title, onBack, colors.n, null, 0);
    }

    public je1(String url, cs0 onBack, ns0 onLinkClick, int changed, byte kind) {
        this(kind, onLinkClick, null, null, onBack, 0L, url, changed);
    }

    private je1(byte kind, ns0 onLinkClick, mc text, String title, cs0 onBack, long background, String url,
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
        Composer2 c = (Composer2) composer;
        switch (kind) {
            case 0 -> LegalViews.LegalContactText(text, onLinkClick, c.real, 0);
            case 1 -> LegalViews.LegalTopBar(title, onBack, background, c.real, 0);
            default -> StringCodec.legalScreen(url, onBack, onLinkClick, (jt0) c, Numbers.updateChangedFlags(changed | 1));
        }
        return Unit.INSTANCE;
    }
}
