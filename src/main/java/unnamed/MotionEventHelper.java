package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Touch helpers for TimelineView.
 */
final class MotionEventHelper {
	static int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}

	/**
	 * True when the event lies within half a 48dp touch target of the point (x, y).
	 */
	static boolean isTouchNear(Context context, MotionEvent event, float x, float y) {
		final float reach = 24.0f * context.getResources().getDisplayMetrics().density;
		return Math.abs(event.getX() - x) <= reach && Math.abs(event.getY() - y) <= reach;
	}
}
