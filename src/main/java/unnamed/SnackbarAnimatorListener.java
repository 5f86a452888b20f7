/*
 * Animation listener for a snackbar. When the animation starts, it fades two child views of the
 * snackbar layout from fully opaque to transparent over 180 ms, the second one only if it is
 * visible. When the animation ends, it calls back into the snackbar. The offset value is only
 * stored.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

public final class SnackbarAnimatorListener extends AnimationEndListener {
	final Snackbar snackbar;
	final int offset;
	
	public final void onAnimationStart(View view) {
		final Snackbar.SnackbarLayout view2 = this.snackbar.瓛;

		ViewAnimations.setAlpha(view2.鷛, 1F);
		ViewAnimations.animate(view2.鷛)
				.setAlpha(0F)
				.setDuration(180L)
				.setStartDelay(0L)
				.start();

		// A child that is not visible is left as it is and not faded.
		if (view2.齰.getVisibility() == View.VISIBLE) {
			ViewAnimations.setAlpha(view2.齰, 1F);
			ViewAnimations.animate(view2.齰)
				.setAlpha(0F)
				.setDuration(180L)
				.setStartDelay(0L)
				.start();
		}
	}
	
	public final void onAnimationEnd(View view) {
		this.snackbar.瓛();
	}
	
	SnackbarAnimatorListener(Snackbar snackbar, int delay) {
		super();
		this.snackbar = snackbar;
		offset = delay;
	}
}
