package unnamed;

import java.util.Locale;

/** compose-ui-text's internal WordIterator; only the locale it breaks words for is used. */
public final class w02 {
    public final Locale locale;

    public w02(Locale locale) {
        this.locale = locale;
    }
}
