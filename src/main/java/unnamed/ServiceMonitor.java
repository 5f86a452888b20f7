package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.lorsaza.gphone.aDataOnOff.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The running services, grouped per app, for RunServiceWnd. A worker thread reads them from the
 * ActivityManager and the package manager every few seconds while the screen is visible (worker
 * messages: 1 reset, 2 update) and tells the UI thread (UI messages: 2 loaded, 4 a second has
 * passed), which hands the screen's listener what to refresh. Shared by the open screens:
 * obtain and release pair up, and the last release stops the worker.
 */
public final class ServiceMonitor {
	private static final long UPDATE_DELAY = 2000;
	private static final long TIME_DELAY = 1000;
	private static ServiceMonitor instance;
	private static int users;

	public final Object lock = new Object();
	public final Context context;
	public final ConfigHolder config = new ConfigHolder();
	/** Guarded by lock: the screen shows, and who hears of it. */
	public boolean visible;
	public NavigationListener listener;
	/** Guarded by lock: services holds a finished load. */
	public boolean loaded;
	public final Handler worker;
	public final Handler uiHandler;
	private final HandlerThread thread;
	private ArrayList<RunningAppEntry> services = new ArrayList<RunningAppEntry>();
	/** The worker's last list of running services, to tell whether the list changed. */
	private String lastContent;

	private ServiceMonitor(Context context) {
		this.context = context.getApplicationContext();
		thread = new HandlerThread("ServiceMonitor", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		worker = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					reset();
				} else if (msg.what == 2) {
					synchronized (lock) {
						if (!visible) {
							return;
						}
					}
					uiHandler.sendMessage(uiHandler.obtainMessage(2, update() ? 1 : 0, 0));
					removeMessages(2);
					sendEmptyMessageDelayed(2, UPDATE_DELAY);
				}
			}
		};
		uiHandler = new Handler(Looper.getMainLooper()) {
			private int next;

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2) {
					next = msg.arg1 != 0 ? 2 : 1;
				} else if (msg.what == 4) {
					final NavigationListener l;
					synchronized (lock) {
						if (!visible) {
							return;
						}
						l = listener;
					}
					removeMessages(4);
					sendEmptyMessageDelayed(4, TIME_DELAY);
					if (l != null) {
						l.onNavigationItemSelected(next);
						next = 0;
					}
				}
			}
		};
	}

	public static synchronized ServiceMonitor obtain(Context context) {
		if (instance == null) {
			instance = new ServiceMonitor(context);
		}
		users++;
		return instance;
	}

	public static synchronized void release() {
		if (instance != null && --users <= 0) {
			instance.thread.quit();
			instance = null;
			users = 0;
		}
	}

	/** True once a load has finished since the last reset. */
	public boolean needsRefresh() {
		synchronized (lock) {
			return loaded;
		}
	}

	public boolean isReady() {
		return needsRefresh();
	}

	/** The apps of the last load; a new list each load, never changed afterwards. */
	public ArrayList<RunningAppEntry> getServices() {
		synchronized (lock) {
			return services;
		}
	}

	private void reset() {
		lastContent = null;
		synchronized (lock) {
			services = new ArrayList<RunningAppEntry>();
			loaded = false;
		}
	}

	/** Reads the running services; true when they differ from the last load. */
	private boolean update() {
		final PackageManager pm = context.getPackageManager();
		final LinkedHashMap<String, RunningAppEntry> apps = new LinkedHashMap<String, RunningAppEntry>();
		final StringBuilder content = new StringBuilder();
		List<ActivityManager.RunningServiceInfo> infos = null;
		try {
			infos = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
					.getRunningServices(Integer.MAX_VALUE);
		} catch (Throwable e) {
			Logger.log(context, "running services", e);
		}
		if (infos != null) {
			for (ActivityManager.RunningServiceInfo rsi : infos) {
				if (rsi.service == null) {
					continue;
				}
				final String pkg = rsi.service.getPackageName();
				RunningAppEntry app = apps.get(pkg);
				if (app == null) {
					app = new RunningAppEntry(pkg);
					apps.put(pkg, app);
				}
				final RunningServiceEntry service = new RunningServiceEntry();
				service.owner = app;
				service.runningInfo = rsi;
				service.isActive = rsi.started;
				try {
					service.monitor = pm.getServiceInfo(rsi.service, 0);
					service.label = service.monitor.loadLabel(pm);
				} catch (PackageManager.NameNotFoundException e) {
				}
				app.services.add(service);
				if (app.startTime < 0 || rsi.activeSince < app.startTime) {
					app.startTime = rsi.activeSince;
				}
				content.append(rsi.service.flattenToShortString()).append(rsi.foreground ? '+' : '-');
			}
		}
		final ArrayList<RunningAppEntry> list = new ArrayList<RunningAppEntry>(apps.values());
		for (RunningAppEntry app : list) {
			app.description = context.getString(R.string.run_service_count, app.services.size());
		}
		final boolean changed = !content.toString().equals(lastContent);
		lastContent = content.toString();
		synchronized (lock) {
			services = list;
			loaded = true;
		}
		return changed;
	}
}
