/*
 * Exposes one shared AuthDefaults; the static block builds profile and email Scopes without
 * keeping them.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final AuthDefaults defaults = new AuthDefaults((byte) 0);

    static {
        new Scope("profile", 1);
        new Scope("email", 1);
    }
}
