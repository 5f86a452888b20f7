/*
 * Runs once per animation frame to drive auto-scrolling of owner.view while owner.running is set.
 * A pending start resets the AutoScroller timing. The loop stops once the ramp has finished its
 * duration or the owner can no longer scroll. A pending cancel sends one ACTION_CANCEL touch. Each
 * frame turns elapsed time and velocity into a delta, moves the owner by the vertical part and
 * reposts itself, so clearing owner.running ends the loop at the next frame.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

final class FlingRunnable implements Runnable {

    final FlingHost owner;

    FlingRunnable(FlingHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.running) {
            if (owner.needsStart) {
                owner.needsStart = false;
                AutoScroller starting = owner.scroller;
                starting.startTime = AnimationUtils.currentAnimationTimeMillis();
                // An endTime of -1 keeps the stop check below from firing until endTime is set to
                // a positive value.
                starting.endTime = -1L;
                starting.lastUpdateTime = starting.startTime;
                starting.stopValue = 0.5F;
                starting.deltaX = 0;
                starting.deltaY = 0;
            }
            AutoScroller scroller = owner.scroller;
            // The stop check runs after the start reset, so a freshly started scroller always gets
            // at least one frame.
            if ((scroller.endTime > 0L &&
                    AnimationUtils.currentAnimationTimeMillis() >
                            scroller.endTime + scroller.duration)
                    || !owner.canScroll()) {
                owner.running = false;
                return;
            }
            if (owner.needsCancel) {
                owner.needsCancel = false;
                cancelView();
            }
            // lastUpdateTime is 0 only if the scroller was never started, because the start branch
            // sets it to the current time.
            if (scroller.lastUpdateTime == 0L) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long now = AnimationUtils.currentAnimationTimeMillis();
            float value = scroller.getValueAt(now);
            // Ease the velocity by the current ramp value
            float scale = value * 4.0F + -4.0F * value * value;
            long elapsed = now - scroller.lastUpdateTime;
            scroller.lastUpdateTime = now;
            // Example: 16 ms elapsed, scale 0.75 and velocity 2 give (int) 24; the cast truncates
            // toward zero.
            scroller.deltaX = (int) (elapsed * scale * scroller.velocityX);
            scroller.deltaY = (int) (elapsed * scale * scroller.velocityY);
            // Only the vertical delta moves the owner; deltaX is computed but not applied here.
            owner.moveBy(scroller.deltaY);
            AnimationPoster.postOnAnimation(owner.view, this);
        }
    }

    private void cancelView() {
        long now = SystemClock.uptimeMillis();
        // A synthetic cancel tells the view to drop the touch gesture in progress; the event is
        // recycled right after dispatch.
        MotionEvent cancelEvent = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        owner.view.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }
}
