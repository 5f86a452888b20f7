/*
 * Adapts an Animator listener so that the stored callback's onFinished runs when the animation
 * ends. Start and cancel do nothing here, though the framework follows a cancel with an end
 * notification, so a cancelled animation still reaches the callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Notifies the callback when the animation ends.
 */
final class AnimationEndCallback extends AnimatorListenerAdapter {
    final AnimationHost   parent;
    final AnimationCallback callback;

    AnimationEndCallback(AnimationHost parent, AnimationCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        callback.onFinished();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
