package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's long-running services. A subclass sets notification and notificationId
 * before super.onCreate() to run in the foreground; sticky asks Android to restart the service
 * after it was killed, and a temporary service stops itself once its start request is handled.
 */
public abstract class ForegroundSrvc extends Service {
	protected Notification notification;
	protected int notificationId;
	protected boolean temporary;
	protected boolean sticky;

	@Override
	public void onCreate() {
		super.onCreate();
		if (notification != null) {
			startForegroundCompat(notificationId, notification);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (temporary) {
			stopSelf(startId);
		}
		return sticky ? START_STICKY : START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (notification != null) {
			stopForeground(true);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * A refused foreground start (a background start on a recent Android) is logged, and the
	 * service runs on in the background.
	 */
	protected final void startForegroundCompat(int id, Notification n) {
		try {
			startForeground(id, n);
		} catch (Throwable e) {
			Logger.log(this, "startForeground", e);
		}
	}
}
