package unnamed;

import java.util.AbstractList;

/** Stand-in for MatchResult.groupValues: the text of each group, "" for one that took no part. */
public final class GroupValues extends AbstractList<String> {
    private final RegexGroups groups;

    GroupValues(RegexGroups groups) {
        this.groups = groups;
    }

    @Override
    public String get(int index) {
        RegexGroups.Group group = groups.get(index);
        return group == null ? "" : group.value;
    }

    @Override
    public int size() {
        return groups.size();
    }
}
