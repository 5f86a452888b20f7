package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

/**
 * Watches which app is in front while the screen is on, for the white and black app rules. It
 * polls every second on the main thread and hands each change of the top package to its
 * callback.
 */
public final class AppMonitor implements Runnable {
	private static final long INTERVAL = 1000;
	private static AppMonitor monitor;

	private final Context context;
	private final StringCallback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String lastPackage;

	private AppMonitor(Context context, StringCallback callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
	}

	public static boolean isRunning() {
		return monitor != null;
	}

	public static void start(Context context, StringCallback callback) {
		stop();
		monitor = new AppMonitor(context, callback);
		monitor.handler.post(monitor);
	}

	public static void stop() {
		if (monitor != null) {
			monitor.handler.removeCallbacks(monitor);
			monitor = null;
		}
	}

	@Override
	public void run() {
		if (monitor != this)
			return;
		String top = getTopPackage(context);
		if (top != null && !top.equals(lastPackage)) {
			lastPackage = top;
			callback.handleString(top);
		}
		handler.postDelayed(this, INTERVAL);
	}

	/**
	 * The top activity of the first task. From Android 5.1 on, Android lists only the app's own
	 * tasks here, which is enough to tell which of its own screens is in front.
	 */
	public static ComponentName getTopComponent(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (tasks != null && !tasks.isEmpty())
				return tasks.get(0).topActivity;
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * From Android 5.0 on the foreground user process with a launcher screen is read from /proc;
	 * where /proc tells nothing (Android 7 hides other apps' processes) the top task is used.
	 */
	public static String getTopPackage(Context context) {
		if (DeviceInfo2.getSdkInt() >= 21) {
			try {
				List processes = ProcessLister.getRunningLaunchableProcesses(context);
				if (!processes.isEmpty())
					return ((AndroidAppProcess) processes.get(0)).getPackageName();
			} catch (Throwable e) {
			}
		}
		ComponentName top = getTopComponent(context);
		return top == null ? null : top.getPackageName();
	}
}
