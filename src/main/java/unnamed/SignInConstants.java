/*
 * Shared sign-in API definitions: a public and an internal ClientApi, each built from its own
 * builder and its own ClientKey instance, so the two never share a key, plus the profile and email
 * scopes.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    public static final Clock clientBuilder = new ClientBuilderImpl();
    static final Clock internalClientBuilder = new InternalClientBuilderImpl();
    public static final ClientKey clientKey = new ClientKey();
    public static final ClientKey internalClientKey = new ClientKey();
    public static final ClientApi signInInternalApi = new ClientApi("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
    public static final ClientApi signInApi = new ClientApi("SignIn.API", clientBuilder, clientKey);
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
}
