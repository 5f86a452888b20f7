/*
 * Immutable holder that pairs an API name with a builder and an extension, both checked for null
 * when it is built.
 */
package unnamed;

public final class ClientApi {
    public final String apiName;
    public final Clock clientBuilder;
    private final ClientExtension clientKey;
    private final BaseHolder extension;
    private final ConnectionHelper connectionHelper;

    /**
     * A null builder or extension throws with the given message; apiName is not checked, and the
     * helper and extension fields are always left null.
     */
    public ClientApi(String apiName, Clock clientBuilder, ClientExtension clientExtension) {
        Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientExtension, "Cannot construct an Api with a null ClientKey");
        this.apiName = apiName;
        this.clientBuilder = clientBuilder;
        this.connectionHelper = null;
        this.clientKey = clientExtension;
        this.extension = null;
    }
}
