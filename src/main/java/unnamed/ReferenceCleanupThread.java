/*
 * Background thread that blocks on a reference queue. For each holder that arrives, it drops the
 * holder's key from the shared cleanup map and sends a message carrying that key to the holder's
 * request handler. The loop ends when the running flag is found cleared or the thread is
 * interrupted, and the flag is set false on exit.
 */
package unnamed;

import android.util.SparseArray;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicBoolean;

final class ReferenceCleanupThread extends Thread {
	private final ReferenceQueue referenceQueue;
	private final SparseArray cleanupRequests;
	final AtomicBoolean running;
	
	public final void run() {
		running.set(true);
		android.os.Process.setThreadPriority(10);

		try {
			while (running.get()) {
				// remove() blocks until a reference is enqueued, so clearing running alone does
				// not stop a waiting thread; an interrupt does.
				ReferenceHolder rr = (ReferenceHolder) referenceQueue.remove();
				cleanupRequests.remove(rr.key);
				rr.request.handler.sendMessage(rr.request.handler.obtainMessage(2, rr.key, 2));
			}
		} catch (InterruptedException ignore) {
		} finally {
			running.set(false);
		}
	}
	
	public ReferenceCleanupThread(ReferenceQueue referenceQueue, SparseArray cleanupRequests) {
		super("GoogleApiCleanup");
		this.running = new AtomicBoolean();
		this.referenceQueue = referenceQueue;
		this.cleanupRequests = cleanupRequests;
	}
}
