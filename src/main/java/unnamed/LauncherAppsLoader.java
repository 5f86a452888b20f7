package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.content.AsyncTaskLoader;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The packages of the installed apps that the launcher shows, this app left out, sorted by name.
 */
final class LauncherAppsLoader extends AsyncTaskLoader<ArrayList<String>> {
	private ArrayList<String> apps;

	LauncherAppsLoader(Context context) {
		super(context);
	}

	@Override
	public ArrayList<String> loadInBackground() {
		final PackageManager pm = getContext().getPackageManager();
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		final List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
		final HashMap<String, String> labels = new HashMap<String, String>();
		final String own = getContext().getPackageName();
		for (ResolveInfo info : infos) {
			final String pkg = info.activityInfo.packageName;
			if (!pkg.equals(own) && !labels.containsKey(pkg)) {
				labels.put(pkg, info.activityInfo.applicationInfo.loadLabel(pm).toString());
			}
		}
		final ArrayList<String> list = new ArrayList<String>(labels.keySet());
		final Collator collator = Collator.getInstance();
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return collator.compare(labels.get(a), labels.get(b));
			}
		});
		return list;
	}

	@Override
	public void deliverResult(ArrayList<String> data) {
		apps = data;
		if (isStarted()) {
			super.deliverResult(data);
		}
	}

	@Override
	protected void onStartLoading() {
		if (apps != null) {
			deliverResult(apps);
		} else {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}
}
