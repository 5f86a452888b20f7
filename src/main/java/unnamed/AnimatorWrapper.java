/*
 * Thin wrapper that forwards interpolator, range and duration to an AnimatorImpl. Listeners passed
 * in are wrapped in adapters that also hold this wrapper, and passing null clears the listener on
 * the animator.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class AnimatorWrapper {
    public final AnimatorImpl animator;

    AnimatorWrapper(AnimatorImpl animator) {
        this.animator = animator;
    }

    public final void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public final void setListener(final TextInputListener listener) {
        if (listener != null) {
            // The adapter is given this wrapper along with the listener, so callbacks can refer
            // back to the wrapper rather than to the raw animator.
            animator.setListener(new ForwardingRunnable(this, listener));
        } else {
            animator.setListener((ListenerProxy) null);
        }
    }

    public final void setAnimationListener(final ChangeListener animationListener) {
        if (animationListener != null) {
            animator.setAnimationListener(new AnimationListenerAdapter(this, animationListener));
        } else {
            animator.setAnimationListener((AnimationListenerProxy) null);
        }
    }

    public final void setRange(float startValue, float endValue) {
        animator.setRange(startValue, endValue);
    }

    public final void setDuration(long duration) {
        animator.setDuration(duration);
    }
}
