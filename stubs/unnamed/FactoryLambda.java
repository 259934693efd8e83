package unnamed;

/** Firebase ComponentFactory lambdas in one class; INSTANCE_ID is the one for MlKitInstanceIdProvider. */
public final class FactoryLambda {
    public static final FactoryLambda INSTANCE_ID = new FactoryLambda();

    private FactoryLambda() {
    }
}
