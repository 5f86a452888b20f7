/*
 * Forwards application-wide activity lifecycle callbacks to an ActivityCallback. Created, started,
 * resumed, paused and stopped events are passed on, while destroyed and save-instance-state are
 * ignored. The LifecycleTracker owner is stored but not read in this class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
	final LifecycleTracker owner;
	final ActivityCallback tracker;
	
	ActivityLifecycleForwarder(LifecycleTracker t, ActivityCallback it) {
		owner = t;
		tracker = it;
	}
	
	@Override public final void onActivityCreated(Activity a, Bundle savedInstanceState) {
		tracker.onCreated(a);
	}
	
	/**
	 * Not forwarded; the callback gets no destroy event.
	 */
	@Override public final void onActivityDestroyed(Activity a) {
		
	}
	
	@Override public final void onActivityPaused(Activity a) {
		tracker.onPaused(a);
	}
	
	@Override public final void onActivityResumed(Activity a) {
		tracker.onResumed(a);
	}
	
	@Override public final void onActivitySaveInstanceState(Activity a, Bundle outState) {
		
	}
	
	@Override public final void onActivityStarted(Activity a) {
		tracker.onStarted(a);
	}
	
	@Override public final void onActivityStopped(Activity a) {
		tracker.onStopped(a);
	}
}
