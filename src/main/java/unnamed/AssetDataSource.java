/*
 * Streams the bytes of one packaged asset, opened through the AssetManager from a DataSpec's URI
 * path. open strips the asset prefix, skips to the requested start, sets how many bytes may still
 * be read and tells the listener that a transfer started. read caps each read by that count, and
 * close releases the stream and reports the end of the transfer. Calls go open, then read as often
 * as needed, then close, and the listener may be null throughout.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link DataSource} for reading from a local asset.
 */
public final class AssetDataSource implements DataSource {

    private final AssetManager assets;
    private final TransferListener listener;

    private InputStream inputStream;
    private long bytesRemaining;
    private boolean opened;
    private String uri;

    /**
     * Creates a new asset data source.
     *
     * @param context  A context.
     * @param listener An optional listener.
     */
    public AssetDataSource(Context context, TransferListener listener) {
        assets = context.getAssets();
        this.listener = listener;
    }

    @Override
    public final long open(DataSpec dataSpec) throws WrappedIOException {
        try {
            uri = dataSpec.uri.toString();
            String path = dataSpec.uri.getPath();
            // A path of /android_asset/fonts/a.ttf becomes fonts/a.ttf, since the prefix is 15
            // characters; /fonts/a.ttf loses only its leading slash.
            if (path.startsWith("/android_asset/")) {
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            uri = dataSpec.uri.toString();
            inputStream =
                    assets.open(path, AssetManager.ACCESS_RANDOM);
            long skipped = inputStream.skip(dataSpec.absoluteStreamPosition);
            if (skipped < dataSpec.absoluteStreamPosition) {
                // The asset ends before the requested start position.
                throw new EOFException();
            }

            // A length of -1 in the spec means read to the end of the asset, so the remaining
            // count comes from what the stream reports as available.
            if (dataSpec.length != -1L) {
                bytesRemaining = dataSpec.length;
            } else {
                bytesRemaining = inputStream.available();
                if (bytesRemaining == Integer.MAX_VALUE) {
                    // available() gave no real length, so treat the length as unknown.
                    bytesRemaining = -1L;
                }
            }
        } catch (IOException e) {
            throw new WrappedIOException(e);
        }

        // This is reached only when opening succeeded, so a failed open never triggers
        // onTransferStart.
        opened = true;
        if (listener != null) {
            listener.onTransferStart();
        }

        return bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws WrappedIOException {
        // 0 remaining means the requested range is finished, so -1 is returned as end of input. -1
        // remaining means the length is unknown, and reads go on until the stream ends.
        if (bytesRemaining == 0) {
            return -1;
        }

        int bytesRead;
        try {
            // With 100 bytes left and a 4096-byte request, only 100 bytes are asked for, so reads
            // never go past the spec's length.
            int bytesToRead = bytesRemaining == -1L ? readLength
                    : (int) Math.min(bytesRemaining, readLength);
            bytesRead = inputStream.read(buffer, offset, bytesToRead);
        } catch (IOException e) {
            throw new WrappedIOException(e);
        }

        // A stream result of -1 or 0 changes no count and is returned unchanged.
        if (bytesRead > 0) {
            if (bytesRemaining != -1L) {
                bytesRemaining -= bytesRead;
            }
            if (listener != null) {
                listener.onBytesTransferred(bytesRead);
            }
        }

        return bytesRead;
    }

    @Override
    public final String getUri() {
        return uri;
    }

    @Override
    public final void close() throws WrappedIOException {
        uri = null;
        // The finally block drops the stream and sends onTransferEnd once, even if close throws.
        // Closing when no stream is open only clears the URI.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw new WrappedIOException(e);
            } finally {
                inputStream = null;
                if (opened) {
                    opened = false;
                    if (listener != null) {
                        listener.onTransferEnd();
                    }
                }
            }
        }
    }

}
