/*
 * Passes each platform Animator callback on to an AnimationEventListener, calling the matching
 * start, repeat, end or cancel method.
 */
package unnamed;

import android.animation.Animator;

final class AnimatorForwarder implements Animator.AnimatorListener {
	final ViewAnimatorWrapper owner;
	final AnimationEventListener listener;
	
	AnimatorForwarder(ViewAnimatorWrapper ww, AnimationEventListener animationListener) {
		super();
		owner = ww;
		listener = animationListener;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		// The listener is given null rather than the Animator. The same holds for every callback
		// in this class.
		listener.onStart(null);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
		listener.onRepeat(null);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		listener.onEnd(null);
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		listener.onCancel(null);
	}
}
