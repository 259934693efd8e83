package unnamed;

import java.util.Locale;

/** compose-ui-text's internal WordIterator; only the locale it breaks words for is used. */
public final class WordIterator {
    public final Locale locale;

    public WordIterator(Locale locale) {
        this.locale = locale;
    }
}
