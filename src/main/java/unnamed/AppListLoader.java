/*
 * Loads, in the background, the package names of apps that have a main activity in the info or
 * launcher category, ordered by each app's label. collectLaunchablePackages merges both queries
 * into one set, and getSortedAppPackages resolves labels, skips packages it cannot find, then
 * sorts names and labels together.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

final class AppListLoader extends BundledLoader {
	public AppListLoader(Context context, Bundle args) {
		super(context, args);
	}
	
	
	@Override
	public final Object loadInBackground() {
		return getSortedAppPackages();
	}
	
	private ArrayList getSortedAppPackages() {
		
		PackageManager pm = getContext().getPackageManager();
		// The set removes duplicate package names; 128 is only an initial capacity hint.
		HashSet<String> launchablePackages = collectLaunchablePackages(pm, new HashSet<String>(128));
		final int n = launchablePackages.size();
		final ArrayList hashes = new ArrayList(n);
		final ArrayList labels = new ArrayList(n);
		
		// Counts only packages whose lookup succeeded, so it equals the size of both lists and
		// bounds the sort.
		int validPackagesCount = 0;
		
		if (n > 0) {
			for (final String packageName: launchablePackages) {
				if (packageName != null) {
					try {
						// A package removed after the query throws NameNotFoundException here and
						// is skipped, leaving both lists untouched.
						ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
						hashes.add(packageName);
						labels.add(info.loadLabel(pm).toString());
						validPackagesCount++;
					}
					catch (PackageManager.NameNotFoundException ignored) {}
				}
			}
			
			// sort by label, ignoring case, keeping package names in step with their labels
			for (int lower = 0, x; lower < validPackagesCount - 1; lower++) {
				for (x = lower + 1; x < validPackagesCount; x++) {
					// Swaps whenever the earlier label sorts after a later one, so each pass
					// leaves the smallest remaining label at lower; equal labels stay put. For
					// labels b, A: b sorts after A, so both lists swap to A, b.
					if (((String)labels.get(lower)).compareToIgnoreCase((String)labels.get(x)) <= 0) {
						continue;
					}
					
					String tempString = (String)labels.get(lower);
					labels.set(lower, labels.get(x));
					labels.set(x, tempString);
					
					tempString = (String)hashes.get(lower);
					hashes.set(lower, hashes.get(x));
					hashes.set(x, tempString);
				}
			}
		}
		return hashes;
		
	}
	
	
	private static HashSet<String> collectLaunchablePackages(PackageManager pm, HashSet<String> packageNames) {
		Intent probe = new Intent(Intent.ACTION_MAIN, null);
		probe.addCategory(Intent.CATEGORY_INFO);
		List<ResolveInfo> list = pm.queryIntentActivities(probe, 0);
		if (list != null) {
			for (ResolveInfo resolveInfo : list) {
				packageNames.add(resolveInfo.activityInfo.packageName);
			}
		}
		
		probe = new Intent(Intent.ACTION_MAIN, null);
		probe.addCategory(Intent.CATEGORY_LAUNCHER);
		list = pm.queryIntentActivities(probe, 0);
		if (list != null) {
			for (ResolveInfo resolveInfo : list) {
				packageNames.add(resolveInfo.activityInfo.packageName);
			}
		}
		return packageNames;
	}
}
