/*
 * Adapts a ReadableSource to an InputStream. The source is opened with the stored spec on the
 * first read or skip rather than in the constructor, and close closes it at most once. Reading or
 * skipping after close fails the state check.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {

    private final ReadableSource dataSource;
    private final SourceSpec dataSpec;
    private final byte[] singleByte;
    private boolean opened = false;
    private boolean closed = false;

    public DataSourceInputStream(ReadableSource dataSource, SourceSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        singleByte = new byte[1];
    }

    @Override
    public final int read() throws SourceException, WrappedIOException, StreamException, TransferException {
        // Masking with 255 returns 0 to 255, so a data byte of 0xFF is not confused with the -1
        // end-of-stream value.
        return read(singleByte) != -1 ? singleByte[0] & 255 : -1;
    }

    @Override
    public final int read(byte[] target) throws SourceException, WrappedIOException, StreamException, TransferException {
        return read(target, 0, target.length);
    }

    @Override
    public final int read(byte[] data, int offset, int length) throws SourceException, WrappedIOException, StreamException, TransferException {
        Assertions.checkState(!closed);
        ensureOpened();
        return dataSource.read(data, offset, length);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        Assertions.checkState(!closed);
        ensureOpened();
        // InputStream.skip reads through read(byte[], int, int), so skipped bytes are consumed
        // from the source.
        return super.skip(byteCount);
    }

    @Override
    public final void close() throws SourceException, WrappedIOException, StreamException, TransferException {
        if (!closed) {
            // The source is closed even if it was never opened.
            dataSource.close();
            closed = true;
        }
    }

    final void ensureOpened() throws SourceException, WrappedIOException, StreamException, TransferException {
        if (!opened) {
            dataSource.open(dataSpec);
            // The flag is set only after open returns, so a failed open is retried on the next
            // read.
            opened = true;
        }
    }
}
