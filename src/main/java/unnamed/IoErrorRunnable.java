/*
 * Runnable that holds an IoErrorHandler together with the IOException it was built with.
 */
package unnamed;

import java.io.IOException;

final class IoErrorRunnable implements Runnable {

    final IoErrorHandler owner;
    final IOException exception;

    IoErrorRunnable(IoErrorHandler owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public final void run() {
    }
}
