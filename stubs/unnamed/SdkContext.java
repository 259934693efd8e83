package unnamed;

/** ML Kit's MlKitContext, named only as a dependency class. */
public final class SdkContext {
    private SdkContext() {
    }
}
