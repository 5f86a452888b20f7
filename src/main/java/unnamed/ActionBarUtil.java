/*
 * Static Android helpers for API 11 and later: one reports emulated external storage, one sets
 * gravity on ActionBar layout params. It is also a lazily created singleton.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.os.Environment;
import android.view.ViewGroup;

@TargetApi(11)
public class ActionBarUtil {
	private static ActionBarUtil instance;

	private ActionBarUtil() {
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static ActionBarUtil getInstance() {
		if (null == instance) {
			synchronized (ActionBarUtil.class) {
				if (null == instance) {
					instance = new ActionBarUtil();
				}
			}
		}

		return instance;
	}

	public static boolean isEmulatedStorage() {
		try {
			return Environment.isExternalStorageEmulated();
		} catch (Exception e) {
			// Ignore error
		}

		return false;
	}

	/**
	 * Returns false and leaves lp unchanged for any other LayoutParams type, and for null.
	 */
	public static boolean setGravity(ViewGroup.LayoutParams lp, int gravity) {
		if (lp instanceof ActionBar.LayoutParams) {
			ActionBar.LayoutParams lp2 = (ActionBar.LayoutParams)lp;
			lp2.gravity = gravity;
			return true;
		}

		return false;
	}
}
