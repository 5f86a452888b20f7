/*
 * Turns any exception into an IOException whose message names the cause's class and message.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException2 extends IOException {
    public WrappedIOException2(Exception cause) {
        super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
    }
}
