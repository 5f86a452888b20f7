/*
 * Times app sessions on the BaseApplication owner from activity callbacks. A resume stamps the
 * start time, and a pause adds the elapsed time, clears the stamp and saves. Creation and
 * destruction counts decide when the app starts and when its session ends.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
	private int startedCount;
	private Activity activity;
	final BaseApplication owner;

	ActivityLifecycleTracker(BaseApplication owner) {
		this.owner = owner;
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		owner.resumeTimestamp = SystemClock.elapsedRealtime();
		this.activity = activity;
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		this.activity = null;
		owner.updateSessionTime();
		owner.resumeTimestamp = 0;
		owner.saveSession();
	}

	@Override
	public final void onActivityStarted(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Counts created activities rather than started ones; only a first activity created
		// without saved state starts the app, so a recreated one does not.
		startedCount++;
		final boolean rotated = savedInstanceState != null;
		if (startedCount == 1 && !rotated) {
			owner.onAppStart();
		}
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		startedCount--;
		// The session ends only when the last activity is destroyed for good rather than for a
		// configuration change; saveSession runs in both cases.
		if (startedCount == 0 && !activity.isChangingConfigurations()) {
			owner.endSession();
		}
		owner.saveSession();
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
