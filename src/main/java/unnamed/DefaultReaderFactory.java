package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/** {@link ReaderFactory} that wraps streams in readers using the platform default charset. */
final class DefaultReaderFactory implements ReaderFactory {
    /**
     * Stored but not read here.
     */
    final TextReaderConfig host;

    DefaultReaderFactory(TextReaderConfig host) {
        super();
        this.host = host;
    }

    @Override
    public final Reader createReader(InputStream inputStream) {
        // Closing the returned reader also closes the caller's stream.
        return new InputStreamReader(inputStream);
    }
}
