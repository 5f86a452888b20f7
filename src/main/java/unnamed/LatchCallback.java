/*
 * Counts completions down on a latch. When the latch reaches zero, it marks the owning ErrorLogger
 * finished and forwards one completion to the logger's result callback. Every error is passed
 * straight through, with no effect on the count.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

final class LatchCallback implements CompletionListener {
    final ErrorLogger owner;
    final int count;
    final CountDownLatch latch;
    /**
     * Lets completion reach the owner at most once, even when onComplete keeps arriving after the
     * count is zero.
     */
    private final AtomicBoolean fired = new AtomicBoolean(false);

    LatchCallback(ErrorLogger logger, int count) {
        super();
        this.owner = logger;
        this.count = count;
        this.latch = new CountDownLatch(count);
    }

    @Override
    public final void onComplete() {
        this.latch.countDown();
        // With count 0 the latch is already at zero, so the first onComplete fires it.
        if (this.latch.getCount() == 0L && this.fired.compareAndSet(false, true)) {
            this.owner.finished.set(true);
            this.owner.resultCallback.onComplete();
        }
    }

    @Override
    public final void onError(Exception error) {
        this.owner.resultCallback.onError(error);
    }
}
