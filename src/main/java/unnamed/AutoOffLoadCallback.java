/*
 * Forwards load results to an AutoOffController: success records the start time and schedules the
 * screen-off delay from preferences, while failure cancels pending message 100 on the owner's
 * handler, if one exists.
 */
package unnamed;

import android.os.SystemClock;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

public final class AutoOffLoadCallback implements LoadCallback {

	final AutoOffController owner;

	public AutoOffLoadCallback(AutoOffController owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoaded() {
		// Uses uptimeMillis, so any elapsed time measured from this start excludes time spent in
		// deep sleep.
		owner.startTime = SystemClock.uptimeMillis();
		owner.scheduleScreenOff(PrefWnd.getAutoScreenOffTime(owner.context));
	}

	@Override
	public final void onFailed() {
		if (owner.handler != null) {
			owner.handler.removeMessages(100);
		}
	}
}
