package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener that forwards each animation event to the callback with the stored view: start
 * calls onViewClicked, end calls onViewDetached, and cancel calls onViewAttached. An Animator also
 * reports end after a cancel, so a cancelled animation triggers both of the last two.
 */
final class ViewAnimationListener extends AnimatorListenerAdapter {

    final ViewCallback callback;
    final View view;

    ViewAnimationListener(ViewCallback callback, View view) {
        super();
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        callback.onViewAttached(view);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        callback.onViewDetached(view);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        callback.onViewClicked(view);
    }
}
