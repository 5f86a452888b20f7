/*
 * Runs when a long press fires on the host's view. It resets the host's state, and if the view is
 * enabled, not long-clickable and the host allows it, it takes over the gesture and sets
 * host.longPressed.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

final class LongPressRunnable implements Runnable {
  final TouchInterceptHost host;

  LongPressRunnable(TouchInterceptHost host) {
    this.host = host;
  }

  @Override
  public final void run() {
    TouchInterceptHost host = this.host;
    TouchInterceptHost TouchInterceptHost2 = host;
    TouchInterceptHost2.resetState();
    View view = TouchInterceptHost2.view;
    boolean enabled = view.isEnabled();
    if (enabled) {
      boolean longClickable = view.isLongClickable();
      if (!longClickable) {
        boolean longPressAllowed = TouchInterceptHost2.isLongPressAllowed();
        if (longPressAllowed) {
          // Keeps ancestor views from intercepting the rest of this gesture.
          view.getParent().requestDisallowInterceptTouchEvent(true);
          long now = SystemClock.uptimeMillis();
          // Action 3 is ACTION_CANCEL; sending it ends the view's own press handling before the
          // host takes over.
          MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
          view.onTouchEvent(cancelEvent);
          cancelEvent.recycle();
          TouchInterceptHost2.longPressed = true;
        }
      }
    }
  }
}
