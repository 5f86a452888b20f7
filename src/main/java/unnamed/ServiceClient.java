/*
 * BaseRequest subclass that passes its arguments through with DEFAULT request priority.
 */
package unnamed;

public final class ServiceClient extends BaseRequest {
    public ServiceClient(RequestContext requestContext, String name, String path, RequestCallback callback) {
        super(requestContext, name, path, callback, RequestPriority.DEFAULT);
    }
}
