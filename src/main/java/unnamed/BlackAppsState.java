package unnamed;

import android.content.Context;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;

/**
 * The black app list as BlackAppsStorage keeps it (in the "black_apps" preferences): the packages
 * and whether the list is on. getInstance loads it once; reload drops that copy, as
 * AppWhitelist.reset does for the white list.
 */
public final class BlackAppsState {
	private static BlackAppsState inst;

	public final HashSet<String> packages = new HashSet<String>();
	public boolean enabled;

	public static synchronized BlackAppsState getInstance(Context context) {
		if (inst == null) {
			inst = new BlackAppsState();
			BlackAppsStorage.load(context, inst);
		}
		return inst;
	}

	public static String getPrefName() {
		return "black_apps";
	}

	public static synchronized void reload() {
		inst = null;
	}

	/** The list as BlackAppsStorage keeps it. */
	public static BlackAppsState load(Context context) {
		final BlackAppsState state = new BlackAppsState();
		BlackAppsStorage.load(context, state);
		return state;
	}

	/** Keeps apps as the black list and stores it with the enabled flag. */
	public void save(Context context, Collection<String> apps) {
		packages.clear();
		packages.addAll(apps);
		BlackAppsStorage.save(context, this);
	}

	static void clearPackages(BlackAppsState state) {
		state.packages.clear();
	}

	static void addPackage(BlackAppsState state, String packageName) {
		state.packages.add(packageName);
	}
}
