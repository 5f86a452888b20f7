/*
 * An IOException that carries another IOException as its cause.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException extends IOException {
    public WrappedIOException(IOException _cause) {
        super(_cause);
    }
}
