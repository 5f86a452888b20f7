/*
 * Adapts an Activity's framework ActionBar to IconHolder: it reads the theme's up indicator,
 * reports whether home-as-up is shown, and sets the indicator and its description. Each method
 * fetches the ActionBar afresh and does nothing, or falls back, when the activity has none.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class ActionBarDelegate implements IconHolder {
	final Activity activity;
	
	ActionBarDelegate(Activity host) {
		activity = host;
	}
	
	@Override public final Drawable getIcon() {
        // Resolved through the action bar's default style in its themed context, so the indicator
        // matches the bar's theme rather than the activity's.
        TypedArray ta = getContext().obtainStyledAttributes(null, new int[] { android.R.attr.homeAsUpIndicator }, android.R.attr.actionBarStyle, 0);
        final Drawable d = ta.getDrawable(0);
        ta.recycle();
        return d;
	}
	
	@Override public final Context getContext() {
		final ActionBar ab = activity.getActionBar();
		if (ab != null) return ab.getThemedContext();
		// Without an action bar the activity itself serves as the context.
		return activity;
	}
	
	@Override public final boolean isChecked() {
		final ActionBar ab = activity.getActionBar();
		// False when there is no action bar or the home-as-up display bit is clear.
		return ab != null && (ab.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}
	
	@Override public final void setIcon(Drawable icon, int r) {
		final ActionBar ab = activity.getActionBar();
		if (ab != null) {
			ab.setHomeAsUpIndicator(icon);
			// r is used as a string resource id for the up button's content description.
			ab.setHomeActionContentDescription(r);
		}
	}
	
	@Override public final void setIconResource(int r) {
		final ActionBar ab = activity.getActionBar();
		if (ab != null) ab.setHomeActionContentDescription(r);
	}
}
