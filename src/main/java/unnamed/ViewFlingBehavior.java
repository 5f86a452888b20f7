package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Behavior that lets a view be dragged vertically and flung, moving it through its top and
 * bottom offset.
 */
public abstract class ViewFlingBehavior extends OffsetBehavior {
  private int activePointerId = MotionEvent.INVALID_POINTER_ID;
  private Runnable flingRunnable;
  OverScroller scroller;
  private boolean isBeingDragged;
  private int lastTouchY;
  /**
   * -1 means not yet read; the scaled slop is loaded on the first touch event.
   */
  private int touchSlop = -1;
  private VelocityTracker velocityTracker;

  public ViewFlingBehavior() {
    super();
  }

  public ViewFlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }

    // Once a drag has started, every later move is intercepted without rechecking.
    if (ev.getAction() == MotionEvent.ACTION_MOVE && isBeingDragged) {
      return true;
    }

    switch (MotionEventCompat.getActionMasked(ev)) {
      case MotionEvent.ACTION_MOVE:
        final int pointerId = activePointerId;
        // No active pointer means the down event fell outside the child or dragging was disabled.
        if (pointerId == MotionEvent.INVALID_POINTER_ID) {
          // If we don't have a valid id, the touch down wasn't on a child.
          break;
        }

        final int pointerIndex = ev.findPointerIndex(pointerId);
        // The tracked pointer is no longer in this event.
        if (pointerIndex == -1) {
          break;
        }

        final int y = (int) ev.getY(pointerIndex);
        final int yDiff = Math.abs(y - lastTouchY);

        if (yDiff > touchSlop) {
          isBeingDragged = true;
          lastTouchY = y;
        }
        break;
      case MotionEvent.ACTION_DOWN:
        isBeingDragged = false;
        final int x = (int) ev.getX();
        final int initialY = (int) ev.getY();

        // canDrag() returns false unless overridden, so by default no drag ever starts.
        if (canDrag() && parent.isPointInChildBounds(child, x, initialY)) {
          lastTouchY = initialY;
          activePointerId = ev.getPointerId(0);
          ensureVelocityTracker();
        }
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        isBeingDragged = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      default:
        break;
    }

    // The tracker sees every event after a valid down, including the down itself.
    if (velocityTracker != null) {
      velocityTracker.addMovement(ev);
    }

    return isBeingDragged;
  }

  @Override
  public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }

    switch (MotionEventCompat.getActionMasked(ev)) {
      case MotionEvent.ACTION_DOWN: {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        // Returning false here declines the whole gesture.
        if (parent.isPointInChildBounds(child, x, y) && canDrag()) {
          lastTouchY = y;
          activePointerId = ev.getPointerId(0);
          ensureVelocityTracker();
        } else {
          return false;
        }
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        final int activePointerIndex = ev.findPointerIndex(activePointerId);
        if (activePointerIndex == -1) {
          return false;
        }
        final int y = (int) ev.getY(activePointerIndex);
        int dy = lastTouchY - y;
        // Slop is removed from the first step so the view does not jump: slop 8, dy 20 scrolls 12.
        if (!isBeingDragged && Math.abs(dy) > touchSlop) {
          isBeingDragged = true;
          if (dy > 0) {
            dy -= touchSlop;
          } else {
            dy += touchSlop;
          }
        }

        if (isBeingDragged) {
          lastTouchY = y;
          // Being dragged, so scroll the view
          scrollRelative(parent, child, dy, getMinOffset(child), 0);
        }
        break;
      }
      case MotionEvent.ACTION_UP:
        if (velocityTracker != null) {
          velocityTracker.addMovement(ev);
          // Units of 1000 give the velocity in pixels per second.
          velocityTracker.computeCurrentVelocity(1000);
          float yVelocity = VelocityTrackerCompat.getYVelocity(velocityTracker,
                                                               activePointerId);
          fling(parent, child, -getMaxOffset(child), yVelocity);
        }
      // ACTION_UP falls through so the drag state and tracker are cleared after a fling.
      case MotionEvent.ACTION_CANCEL: {
        isBeingDragged = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      }
    }

    if (velocityTracker != null) {
      velocityTracker.addMovement(ev);
    }

    // Always consumes the event once it reaches here.
    return true;
  }

  /**
   * Utility method to manually set the top and bottom offset. It's helpful if the View wants to
   * offset itself outside of a scroll container.
   *
   * @param offset the number of pixels to offset by
   */
  public final int scrollBy(CoordinatorLayout parent, View header, int offset) {
    // offset is passed as the target offset; the int range imposes no real limit.
    return scrollAndClamp(parent, header, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
  }

  public int scrollAndClamp(CoordinatorLayout coordinatorLayout, View header, int newOffset,
                     int minOffset, int maxOffset) {
    final int curOffset = getTopAndBottomOffset();
    int consumed = 0;

    // A minOffset of 0, or a current offset outside the range, moves nothing and returns 0.
    if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
      // If we have some scrolling range, and we're currently within the min and max
      // offsets, calculate a new offset
      newOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);

      if (curOffset != newOffset) {
        setTopAndBottomOffset(newOffset);
        // Update how much dy we have consumed
        consumed = curOffset - newOffset;
      }
    }
    return consumed;
  }

  public int getScrollOffset() {
    return getTopAndBottomOffset();
  }

  /**
   * Utility method to scroll by a relative delta from the current offset. It's helpful if the View
   * wants to offset itself outside of a scroll container.
   *
   * @param dy the number of pixels to scroll by on the Y axis
   */
  public final int scrollRelative(CoordinatorLayout coordinatorLayout, View header,
                     int dy, int minOffset, int maxOffset) {
    // Positive dy, a finger moving up, makes the offset more negative.
    return scrollAndClamp(coordinatorLayout, header, getScrollOffset() - dy,
            minOffset, maxOffset);
  }

  public final boolean fling(CoordinatorLayout coordinatorLayout, View header,
                      int minOffset, float velocityY) {
    boolean started = false;
    // A pending fling is cancelled before a new one starts.
    if (flingRunnable != null) {
      header.removeCallbacks(flingRunnable);
      flingRunnable = null;
    }
    if (scroller == null) {
      scroller = OverScroller.create(header.getContext(), null);
    }
    scroller.fling(getTopAndBottomOffset(),
            0, Math.round(velocityY), 0, 0, minOffset, 0);
    // If the scroller has nothing to animate, the finish callback runs at once.
    if (scroller.delegate.computeScrollOffset()) {
      flingRunnable = new ScrollSettleTask(this, coordinatorLayout, header);
      ViewCompat.postOnAnimation(header, flingRunnable);
      started = true;
    } else {
      onFlingFinished(coordinatorLayout, header);
    }
    return started;
  }

  /**
   * Called when a fling has finished scrolling.
   *
   * @param layout the layout which contains the child view
   * @param child  the child view which is offset
   */
  public void onFlingFinished(CoordinatorLayout layout, View child) {
    // no-op
  }

  /**
   * Return true if this view can be dragged.
   */
  public boolean canDrag() {
    return false;
  }

  /**
   * Returns the (negative) pixel range to allow the header to be dragged.
   */
  public int getMinOffset(View tabStrip) {
    // Lets the view be dragged up by its full height.
    return -tabStrip.getHeight();
  }

  /**
   * Returns the (non-negative) pixel range to allow the header to be dragged.
   */
  public int getMaxOffset(View tabStrip) {
    return tabStrip.getHeight();
  }

  private void ensureVelocityTracker() {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
  }
}
