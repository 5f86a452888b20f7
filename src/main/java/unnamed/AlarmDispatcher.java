package unnamed;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Alarms due within seconds, which AlarmManager would hold back on recent releases: the
 * PendingIntent is sent from the main thread's handler after the delay. Scheduling one again
 * replaces its earlier run; PendingIntents match as AlarmManager matches them.
 */
public enum AlarmDispatcher {
	INSTANCE;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HashMap<PendingIntent, Runnable> pending = new HashMap<PendingIntent, Runnable>();

	public synchronized void schedule(long delayMs, final PendingIntent operation) {
		cancel(operation);
		Runnable send = new Runnable() {
			@Override
			public void run() {
				synchronized (AlarmDispatcher.this) {
					if (pending.get(operation) != this)
						return;
					pending.remove(operation);
				}
				try {
					operation.send();
				} catch (PendingIntent.CanceledException e) {
					Logger.log(AppContext.getInstance(), "alarm dispatch", e);
				}
			}
		};
		pending.put(operation, send);
		handler.postDelayed(send, Math.max(0, delayMs));
	}

	public synchronized void cancel(PendingIntent operation) {
		Runnable send = pending.remove(operation);
		if (send != null)
			handler.removeCallbacks(send);
	}
}
