/*
 * StreamSource that picks a delegate for each open by the uri's scheme and path. Assets, local
 * files and content uris have their own sources, and anything else goes to an HttpSource built
 * from the user agent. The chosen delegate is kept in current for read, getUri and close, and must
 * be cleared by close before the next open.
 */
package unnamed;

import android.content.Context;

public final class RoutingDataSource implements StreamSource {

  private final StreamSource networkSource;
  private final StreamSource fileSource;
  private final StreamSource assetSource;
  private final StreamSource contentSource;

  private StreamSource current;

  /**
   * Constructor chain: this one forwards through the byte overload, which builds the HttpSource
   * from userAgent and listener, and the main constructor rejects a null network source.
   */
  public RoutingDataSource(Context context, TransferMonitor listener, String userAgent) {
    this(context, listener, userAgent, (byte) 0);
  }

  private RoutingDataSource(Context context, TransferMonitor listener, String userAgent, byte unused) {
    this(context, listener, new HttpSource(userAgent, listener));
  }

  private RoutingDataSource(Context context, TransferMonitor listener, StreamSource networkSource) {
    this.networkSource = (StreamSource) Preconditions.checkNotNull(networkSource);
    this.fileSource = new FileSource(listener);
    this.assetSource = new AssetSource(context, listener);
    this.contentSource = new ContentSource(context, listener);
  }

  @Override
  public long open(DataSpec dataSpec) throws UpstreamException, WrappedIOException, SourceReadException, SourceOpenException {
    // open needs current to be null, so every open must be followed by close. If the delegate's
    // open throws, current stays set and close is still required before another open.
    Preconditions.checkState(current == null);

    String scheme = dataSpec.uri.getScheme();
    if (UriChecks.isLocalFile(dataSpec.uri)) {
      String uriPath = dataSpec.uri.getPath();
      if (uriPath.startsWith("/android_asset/")) {
        current = assetSource;
      } else {
        current = fileSource;
      }
    } else if ("asset".equals(scheme)) {
      current = assetSource;
    } else if ("content".equals(scheme)) {
      current = contentSource;
    } else {
      // Any other scheme, including http and https, goes to the network source.
      current = networkSource;
    }
    return current.open(dataSpec);
  }

  @Override
  public int read(byte[] buffer, int offset, int max)
      throws UpstreamException, WrappedIOException, SourceReadException, SourceOpenException {
    // Needs a prior successful open.
    return current.read(buffer, offset, max);
  }

  @Override
  public String getUri() {
    // Returns null between close and the next open.
    return current == null ? null : current.getUri();
  }

  @Override
  public void close() throws UpstreamException, WrappedIOException, SourceReadException, SourceOpenException {
    if (current != null) {
      try {
        current.close();
      } finally {
        current = null;
      }
    }
  }

}
