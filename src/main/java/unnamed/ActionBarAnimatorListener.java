/*
 * Clears the owning ActionBarOverlayLayout's current animator and animating flag whenever a view
 * animation ends or is cancelled, so either outcome leaves the layout idle.
 */
package unnamed;

import android.support.v7.widget.ActionBarOverlayLayout;
import android.view.View;

public final class ActionBarAnimatorListener extends AnimationEndListener {
	
	final ActionBarOverlayLayout layout;

	public ActionBarAnimatorListener(ActionBarOverlayLayout owner) {
		this.layout = owner;
	}

	@Override
	public final void onAnimationCancel(View view) {
		layout.currentAnimator = null;
		layout.animating = false;
	}

	@Override
	public final void onAnimationEnd(View view) {
		layout.currentAnimator = null;
		layout.animating = false;
	}
}
