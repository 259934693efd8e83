package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for the seed lambda of kotlin.text.Regex.findAll: the first match in the input, or null. */
public final class PatternLambda implements Function0<RegexMatch> {
    private final RegexPattern regex;
    private final CharSequence input;

    public PatternLambda(RegexPattern regex, CharSequence input, byte variant) {
        this.regex = regex;
        this.input = input;
    }

    @Override
    public RegexMatch invoke() {
        return RegexMatch.find(regex.pattern.matcher(input), 0, input);
    }
}
