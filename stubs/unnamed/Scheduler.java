package unnamed;

import android.icu.util.ULocale;
import android.text.WordSegmentFinder;

/**
 * A class of two kinds: a holder of two values (a forward/reverse converter pair, kind 11), kept as given,
 * and compose-ui-text's WordSegmentFinder (kind 21), handed on to the platform's word segment finder (API 34).
 */
public final class Scheduler {
    public final Object first;
    public final Object second;
    public final byte variant;
    public final WordSegmentFinder finder;

    public Scheduler(Object first, Object second, byte variant) {
        this.first = first;
        this.second = second;
        this.variant = variant;
        this.finder = null;
    }

    public Scheduler(CharSequence text, WordIterator wordIterator, byte kind) {
        this.first = text;
        this.second = wordIterator;
        this.variant = kind;
        this.finder = new WordSegmentFinder(text, ULocale.forLocale(wordIterator.locale));
    }
}
