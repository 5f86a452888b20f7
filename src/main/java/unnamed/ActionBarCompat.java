/*
 * Applies a custom up indicator and extra display options to an activity's action bar. When the
 * ActionBarDelegate found the setter methods, it calls them by reflection; otherwise it sets the
 * drawable on the delegate's up-indicator view. setUpIndicator builds the delegate, and
 * setDisplayOptions can take that delegate back and reuse it. getThemeUpIndicator reads the
 * theme's homeAsUpIndicator drawable.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;

final class ActionBarCompat {
	private static final int[] homeAsUpAttrs = { android.R.attr.homeAsUpIndicator };

	public static ActionBarDelegate setUpIndicator(Activity activity, Drawable upDrawable, int extraDisplayOptions) {
		ActionBarDelegate delegate = new ActionBarDelegate(activity);
		// The reflective path wins whenever the setter was found; the view path runs only without
		// it, and with neither the delegate is still returned unchanged.
		if (delegate.setHomeAsUpIndicatorMethod != null) {
			try {
				ActionBar actionBar = activity.getActionBar();
				delegate.setHomeAsUpIndicatorMethod.invoke(actionBar, upDrawable);
				delegate.setDisplayOptionsMethod.invoke(actionBar, extraDisplayOptions);
			} catch (Exception e) {
				// Failures of the reflective calls are ignored
			}
		} else if (delegate.upIndicatorView != null) {
			delegate.upIndicatorView.setImageDrawable(upDrawable);
		}
		return delegate;
	}

	public static ActionBarDelegate setDisplayOptions(ActionBarDelegate delegate, Activity activity,
			int extraDisplayOptions) {
		if (delegate == null)
			delegate = new ActionBarDelegate(activity);
		// Only the reflective path is handled here, so a delegate with just the view fallback gets
		// no display-option change.
		if (delegate.setHomeAsUpIndicatorMethod != null) {
			try {
				ActionBar actionBar = activity.getActionBar();
				delegate.setDisplayOptionsMethod.invoke(actionBar, extraDisplayOptions);
				if (Build.VERSION.SDK_INT <= 19)
					actionBar.setSubtitle(actionBar.getSubtitle());
			} catch (Exception e) {
				// Failures of the reflective calls are ignored
			}
		}
		return delegate;
	}

	public static Drawable getThemeUpIndicator(Activity activity) {
		// Index 0 matches the single attribute in homeAsUpAttrs; the drawable must be read before
		// recycle releases the array.
		TypedArray a = activity.obtainStyledAttributes(homeAsUpAttrs);
		Drawable result = a.getDrawable(0);
		a.recycle();
		return result;
	}
}
