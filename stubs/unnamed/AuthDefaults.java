package unnamed;

/** Play services' SignIn Api.AbstractClientBuilder (variant 0); Play services is not here. */
public final class AuthDefaults {
    public AuthDefaults(byte variant) {
    }
}
