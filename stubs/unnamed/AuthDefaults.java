package unnamed;

/** Play services' SignIn Api.AbstractClientBuilder (R8-merged, variant 0); Play services is not here. */
public final class AuthDefaults {
    public AuthDefaults(byte variant) {
    }
}
