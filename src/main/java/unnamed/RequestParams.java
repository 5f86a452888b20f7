/*
 * Immutable bundle of a request's timestamp, header, body, metadata, configuration flags, callback
 * options, config and two ints, each set once by the constructor.
 */
package unnamed;

public final class RequestParams {
	public final long timestamp;
	public final RequestHeader header;
	public final RequestBody body;
	public final RequestMetadata metadata;
	public final ConfigFlags source;
	public final int code;
	public final int count;
	public final CallbackRequest options;
	public final RequestConfig config;

	public RequestParams(long timestamp, RequestHeader header, RequestBody body, RequestMetadata metadata, ConfigFlags configuration, CallbackRequest options, RequestConfig config, int code, int count) {
		this.timestamp = timestamp;
		this.header = header;
		this.body = body;
		this.metadata = metadata;
		// The configuration argument is stored in the field named source.
		this.source = configuration;
		this.code = code;
		this.count = count;
		this.options = options;
		this.config = config;
	}
}
