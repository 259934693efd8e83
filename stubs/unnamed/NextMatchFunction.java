package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for kotlin.text.MatchResult::next, the step function of Regex.findAll. */
public final class NextMatchFunction implements Function1<RegexMatch, RegexMatch> {
    public static final NextMatchFunction INSTANCE = new NextMatchFunction();

    @Override
    public RegexMatch invoke(RegexMatch match) {
        return match.next();
    }
}
