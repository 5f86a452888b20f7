/*
 * Swipe-to-dismiss behavior for a Snackbar's layout. While a touch inside the layout is down, it
 * pauses the snackbar's timeout in SnackbarManager, and it resumes the timeout on up or cancel.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.Snackbar.SnackbarLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.MotionEvent;
import android.view.View;

/**
 * A {@link android.support.design.widget.SwipeDismissBehavior} for a Snackbar that pauses its
 * timeout while the Snackbar is touched.
 */
public final class SnackbarSwipeBehavior extends SwipeDismissBehavior<SnackbarLayout> {
  final Snackbar snackbar;
  SnackbarSwipeBehavior(Snackbar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public final boolean canSwipeDismissView(View child) {
    return child instanceof SnackbarLayout;
  }

  @Override
  public final boolean onInterceptTouchEvent(CoordinatorLayout parent, SnackbarLayout child,
                                       MotionEvent event) {
    // Only touches inside the child's bounds pause or resume the timeout.
    if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          // Pause the timeout when we're interacting with the Snackbar
          SnackbarManager.getInstance().pauseTimeout(snackbar.瓕);
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          // Resume the timeout
          SnackbarManager.getInstance().resumeTimeout(snackbar.瓕);
          break;
      }
    }

    // Whether to intercept is always decided by the swipe-dismiss base behavior; the timeout calls
    // only watch the events.
    return super.onInterceptTouchEvent(parent, child, event);
  }
}
