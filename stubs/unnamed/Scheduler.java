package unnamed;

import android.icu.util.ULocale;
import android.text.WordSegmentFinder;

/** compose-ui-text's WordSegmentFinder (R8 kind 21), handed on to the platform's word segment finder (API 34). */
public final class Scheduler {
    public final WordSegmentFinder finder;

    public Scheduler(CharSequence text, w02 wordIterator, byte kind) {
        this.finder = new WordSegmentFinder(text, ULocale.forLocale(wordIterator.locale));
    }
}
