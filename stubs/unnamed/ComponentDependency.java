package unnamed;

/** Firebase components' Dependency: a class a component needs. */
public final class ComponentDependency {
    public final Class<?> type;

    private ComponentDependency(Class<?> type) {
        this.type = type;
    }

    public static ComponentDependency required(Class<?> type) {
        return new ComponentDependency(type);
    }
}
