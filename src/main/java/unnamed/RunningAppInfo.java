package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app a RunningAppEntry stands for. Its name and icon are read only when a row first shows
 * it, not by ServiceMonitor's worker.
 */
public final class RunningAppInfo {
	/** The app's package. */
	public final String owner;
	private final RunningAppEntry entry;

	RunningAppInfo(RunningAppEntry entry, String owner) {
		this.entry = entry;
		this.owner = owner;
	}

	/** Fills the entry's packageItemInfo and label once; an app that is gone shows its package. */
	public void load(PackageManager pm) {
		if (entry.label != null) {
			return;
		}
		try {
			ApplicationInfo ai = pm.getApplicationInfo(owner, 0);
			entry.packageItemInfo = ai;
			entry.label = ai.loadLabel(pm);
		} catch (PackageManager.NameNotFoundException e) {
			entry.label = owner;
		}
	}
}
