package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncStatusObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Listens for changes of the sync settings while the widget's sync button (105) is shown. Sync
 * reports on its own threads; the refresh runs on the main thread.
 */
final class SyncController implements SyncStatusObserver, Runnable {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Object handle;

	SyncController(Context context) {
		this.context = context;
	}

	void register() {
		if (handle == null)
			handle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, this);
	}

	void unregister() {
		if (handle != null) {
			ContentResolver.removeStatusChangeListener(handle);
			handle = null;
		}
	}

	@Override
	public void onStatusChanged(int which) {
		handler.post(this);
	}

	@Override
	public void run() {
		StatusReceiverManager.refreshStatusViews(context);
	}
}
