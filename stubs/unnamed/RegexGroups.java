package unnamed;

import java.util.regex.Matcher;

/** Stand-in for kotlin.text.MatchGroupCollection: group N of a match, or null when it took no part. */
public final class RegexGroups {
    private final String[] values;

    RegexGroups(Matcher matcher) {
        values = new String[matcher.groupCount() + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = matcher.group(i);
        }
    }

    public Group get(int index) {
        return values[index] == null ? null : new Group(values[index]);
    }

    int size() {
        return values.length;
    }

    /** kotlin.text.MatchGroup as read here: its value. */
    public static final class Group {
        public final String value;

        Group(String value) {
            this.value = value;
        }
    }
}
