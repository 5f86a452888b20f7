package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A {@link ScaleGestureDetector} that keeps consuming touch events for a short time after
 * scaling has stopped.
 */
public final class TolerantScaleDetector extends ScaleGestureDetector {

  public TolerantScaleDetector(Context context,
      OnScaleGestureListener listener) {
    super(context, listener);
  }

  private long lastInProgressTime;

  /** {@inheritDoc} */
  @Override
  public final boolean onTouchEvent(MotionEvent e) {
    long currentTime = e.getEventTime();

    // The time is recorded before the super call, so the event that ends scaling still counts as
    // in progress.
    if (isInProgress()) {
      lastInProgressTime = e.getEventTime();
    }

    super.onTouchEvent(e);

    // Consumes events for 300 ms of event time after scaling: last at 1000 ms, true at 1250 ms,
    // false at 1300 ms.
    return isInProgress() || ((currentTime - lastInProgressTime) < 300);
  }
}
