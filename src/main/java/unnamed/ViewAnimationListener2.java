/*
 * Animation listener that passes the lifecycle events of one view to a callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewAnimationListener2 extends AnimatorListenerAdapter {
    final View view;
    final ViewCallback callback;

    ViewAnimationListener2(ViewCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    /**
     * Cancellation calls onViewAttached with the stored view.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        callback.onViewAttached(this.view);
    }

    /**
     * Ending the animation calls onViewDetached with it.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        callback.onViewDetached(this.view);
    }

    /**
     * Starting calls onViewClicked with it.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        callback.onViewClicked(this.view);
    }
}
