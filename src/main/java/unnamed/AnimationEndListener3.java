/*
 * Calls AnimHost.access$400 with the view and visibility captured at construction once the
 * animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AnimationEndListener3
        extends AnimatorListenerAdapter {

	AnimationEndListener3(AnimHost owner, View view, int visibility) {
		super();
		this.owner = owner;
		this.view = view;
		this.visibility = visibility;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// Runs only on end, not on cancel alone.
		AnimHost.access$400(owner, view, visibility);
	}

	final AnimHost owner;
	final View view;
	final int visibility;
}
