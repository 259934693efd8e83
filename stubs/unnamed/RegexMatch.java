package unnamed;

import java.util.regex.Matcher;

/**
 * Stand-in for kotlin.text's MatcherMatchResult: one match of a java.util.regex.Matcher, with its range (last
 * inclusive), its groups and the next match.
 */
public final class RegexMatch {
    private final Matcher matcher;
    private final CharSequence input;
    public final RegexGroups groups;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
        this.groups = new RegexGroups(matcher);
    }

    static RegexMatch find(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new RegexMatch(matcher, input) : null;
    }

    public Range range() {
        return new Range(matcher.start(), matcher.end() - 1);
    }

    public GroupValues groupValues() {
        return new GroupValues(groups);
    }

    /** The next match after this one; an empty match moves on one character, as Kotlin's does. */
    public RegexMatch next() {
        int from = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        return from <= input.length() ? find(matcher.pattern().matcher(input), from, input) : null;
    }

    /** kotlin.ranges.IntRange as the app's code reads it: public first and last. */
    public static final class Range {
        public final int first;
        public final int last;

        Range(int first, int last) {
            this.first = first;
            this.last = last;
        }
    }
}
