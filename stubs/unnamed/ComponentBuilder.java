package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Firebase components' Component.Builder, with the factory as the field the code sets. */
public final class ComponentBuilder {
    private final Class<?> type;
    private final List<ComponentDependency> dependencies = new ArrayList<>();
    public FactoryLambda factory;

    ComponentBuilder(Class<?> type) {
        this.type = type;
    }

    public ComponentBuilder add(ComponentDependency dependency) {
        dependencies.add(dependency);
        return this;
    }

    public Component build() {
        return new Component(type, dependencies, factory);
    }
}
