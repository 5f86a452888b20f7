package unnamed;

import android.content.pm.PackageItemInfo;

import java.util.ArrayList;

/**
 * An app with running services, as ServiceMonitor lists it: its services, and since when the
 * earliest of them runs (elapsedRealtime; -1 unknown).
 */
public final class RunningAppEntry {
	public final ArrayList<RunningServiceEntry> services = new ArrayList<RunningServiceEntry>(2);
	public final RunningAppInfo appInfo;
	public PackageItemInfo packageItemInfo;
	public CharSequence label;
	public CharSequence description;
	public long startTime = -1;

	RunningAppEntry(String packageName) {
		appInfo = new RunningAppInfo(this, packageName);
	}
}
