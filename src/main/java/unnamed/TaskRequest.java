/*
 * Request type that passes its context, host, path and callback to BaseRequest with NORMAL
 * priority.
 */
package unnamed;

public final class TaskRequest extends BaseRequest {
	public TaskRequest(RequestContext requestContext, String host, String path, RequestCallback callback) {
		super(requestContext, host, path, callback, RequestPriority.NORMAL);
	}
}
