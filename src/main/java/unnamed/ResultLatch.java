/*
 * Carries a boolean result and a one-shot latch, so a waiting thread can block until the result is
 * set.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

final class ResultLatch {
    final CountDownLatch latch;
    boolean done;

    private ResultLatch() {
        super();
        done = false;
        latch = new CountDownLatch(1);
    }

    /**
     * The byte argument is not read. Construction goes through the private constructor.
     */
    ResultLatch(byte unused) {
        this();
    }

    final void setResult(boolean result) {
        // The result is stored before countDown, so a thread that returns from await sees it.
        done = result;
        latch.countDown();
    }
}
