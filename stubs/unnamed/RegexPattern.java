package unnamed;

import java.util.regex.Pattern;

/**
 * Stand-in for kotlin.text.Regex as the app's code reads it: a compiled java.util.regex pattern in the field
 * {@code pattern}.
 */
public final class RegexPattern {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        pattern = Pattern.compile(regex);
    }
}
