package unnamed;

import android.app.Activity;

/**
 * Closes a short-lived window (a message or the brightness dialog) when its time is up.
 */
public final class DismissRunnable implements Runnable {
	final Activity wnd;

	public DismissRunnable(Activity wnd) {
		this.wnd = wnd;
	}

	@Override
	public final void run() {
		if (!BaseActivity.isDestroyedCompat(wnd)) {
			wnd.finish();
		}
	}
}
