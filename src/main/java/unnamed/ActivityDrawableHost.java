/*
 * Adapts an Activity to IconHolder only as a context source. It always reports itself checked and
 * ignores any icon set on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

final class ActivityDrawableHost implements IconHolder {
	final Activity activity;

	ActivityDrawableHost(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final Context getContext() {
		return activity;
	}

	@Override
	public final boolean isChecked() {
		return true;
	}

	@Override
	public final void setIconResource(int iconResourceId) {

	}

	@Override
	public final void setIcon(Drawable drawable, int contentDescriptionRes) {

	}

	@Override
	public final Drawable getIcon() {
		// Always null, even after setIcon, because no drawable is ever stored.
		return null;
	}
}
