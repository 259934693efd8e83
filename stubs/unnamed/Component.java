package unnamed;

import java.util.List;

/** Firebase components' Component (a registry entry: the class, its dependencies, its factory); no registry runs here. */
public final class Component {
    public final Class<?> type;
    public final List<ComponentDependency> dependencies;
    public final FactoryLambda factory;

    Component(Class<?> type, List<ComponentDependency> dependencies, FactoryLambda factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static ComponentBuilder builder(Class<?> type) {
        return new ComponentBuilder(type);
    }
}
