package unnamed;

import android.content.Context;

import com.lorsaza.gphone.aDataOnOff.srvc.MainRecv;

/**
 * The black app rule: while an app of the black list is in front, data goes off as if the
 * screen were off, and it comes back when that app leaves. AppMonitor reports the top app
 * through DontKillMeSrvc; isLocked tells AlarmRecv to cut the connections with the screen on.
 */
public final class AppRules {
	private static AppRules instance;
	private final Context context;
	/** The black app in front, null when none is. */
	private String lockedBy;

	private AppRules(Context context) {
		this.context = context.getApplicationContext();
	}

	public static AppRules getInstance(Context context) {
		if (instance == null)
			instance = new AppRules(context);
		return instance;
	}

	private BlackAppsState load() {
		BlackAppsState state = new BlackAppsState();
		BlackAppsStorage.load(context, state);
		return state;
	}

	/** True while the black list is on and holds at least one app. */
	public boolean hasActiveRules() {
		BlackAppsState state = load();
		return state.enabled && !state.packages.isEmpty();
	}

	public boolean isBlack(String packageName) {
		BlackAppsState state = load();
		return packageName != null && state.enabled && state.packages.contains(packageName);
	}

	public boolean isLocked() {
		return lockedBy != null;
	}

	/** Forgets the black app in front, when the top app is no longer watched. */
	public void reset() {
		lockedBy = null;
	}

	/**
	 * A black app coming to the front turns data off, leaving it turns data back on; a change
	 * between two black apps or two other apps changes nothing.
	 */
	public void onTopApp(String packageName) {
		boolean black = isBlack(packageName);
		if (black && lockedBy == null) {
			lockedBy = packageName;
			Logger.log(context, "black app on top: " + packageName);
			MainRecv.notifyScreenState(context, false);
		} else if (!black && lockedBy != null) {
			Logger.log(context, "black app left: " + lockedBy);
			lockedBy = null;
			MainRecv.notifyScreenState(context, true);
		}
	}
}
