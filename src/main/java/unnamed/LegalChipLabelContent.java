package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A section chip's label content (LegalViews.LegalChipLabel). */
public final class LegalChipLabelContent implements Function2<Object, Object, Unit> {
    private final int chip;
    private final boolean localized;
    private final LegalDocument document;

    public LegalChipLabelContent(int chip, boolean localized, LegalDocument document) {
        this.chip = chip;
        this.localized = localized;
        this.document = document;
    }

    @Override
    public Unit invoke(Object composer, Object changed) {
        LegalViews.LegalChipLabel(chip, localized, document, ((ComposerAdapter) composer).real, 0);
        return Unit.INSTANCE;
    }
}
