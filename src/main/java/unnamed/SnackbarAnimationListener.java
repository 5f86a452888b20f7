/*
 * Animation listener tied to one Snackbar that calls a method on it when the animation ends and
 * ignores the start and repeat events.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public final class SnackbarAnimationListener implements Animation.AnimationListener {
	final Snackbar snackbar;

	public SnackbarAnimationListener(Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		snackbar.齰();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
