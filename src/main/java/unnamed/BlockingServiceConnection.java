/*
 * Hands an IBinder from the service-connection callbacks to a thread that waits for it. The
 * connect callback puts the binder into a queue that holds at most one item. getBinder takes it
 * out with a timeout, and a disconnect empties the queue.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class BlockingServiceConnection implements ServiceConnection {
	private boolean connectionRequested = false;
	/**
	 * Capacity 1, so a put made while a binder is still waiting blocks until getBinder takes it.
	 */
	private final LinkedBlockingQueue binderQueue;

	private BlockingServiceConnection() {
		binderQueue = new LinkedBlockingQueue(1);
	}

	/**
	 * The byte argument only selects this constructor and is ignored.
	 */
	BlockingServiceConnection(byte unused) {
		this();
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		try {
			// If the thread is interrupted while putting, the binder is dropped and a later
			// getBinder gets null.
			binderQueue.put(binder);
		} catch (InterruptedException e) {
		}

	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Clearing means a getBinder after a disconnect waits for a fresh binder instead of
		// getting the old one.
		binderQueue.clear();
	}

	// Waits up to 200 ms for the binder; returns null if none arrived
	public final IBinder getBinder() {
		// A second call to getBinder is logged. It still polls the queue.
		if (connectionRequested) {
			LibraryLog.log();
		}

		connectionRequested = true;
		IBinder binder = null;

		try {
			binder = (IBinder) binderQueue.poll(200L, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
		}

		return binder;
	}
}
