package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Swipe to remove: a row dragged sideways follows the finger and fades; let go beyond half the
 * list's width, it is removed through the callback, else it goes back. Paused while the list
 * scrolls (setEnabled).
 */
final class AnimHost implements View.OnTouchListener {
	final ListView list;
	final ItemRemovalCallback callback;
	/** Removals being handed to the callback. */
	int pendingCount;
	private final int slop;
	private boolean paused;
	private boolean swiping;
	private float downX;
	private float downY;
	private int downPos = AdapterView.INVALID_POSITION;
	private View downView;

	AnimHost(ListView list, ItemRemovalCallback callback) {
		this.list = list;
		this.callback = callback;
		slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
	}

	void setEnabled(boolean enabled) {
		paused = !enabled;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			reset();
			if (!paused && callback.canRemove()) {
				downPos = list.pointToPosition((int) ev.getX(), (int) ev.getY());
				if (downPos != AdapterView.INVALID_POSITION) {
					downView = list.getChildAt(downPos - list.getFirstVisiblePosition());
					downX = ev.getX();
					downY = ev.getY();
				}
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downView == null) {
				return false;
			}
			float dx = ev.getX() - downX;
			if (!swiping && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				list.requestDisallowInterceptTouchEvent(true);
			}
			if (swiping) {
				ViewAnimationHelper.setTranslationX(downView, dx);
				ViewAnimationHelper.setAlpha(downView,
						Math.max(0f, 1f - Math.abs(dx) / Math.max(1, list.getWidth())));
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean wasSwiping = swiping;
			boolean remove = swiping && ev.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(ev.getX() - downX) > list.getWidth() / 2f;
			int pos = downPos;
			reset();
			if (remove) {
				++pendingCount;
				try {
					callback.onRemove(new int[] { pos });
				} finally {
					--pendingCount;
				}
			}
			return wasSwiping;
		default:
			return false;
		}
	}

	private void reset() {
		if (downView != null) {
			ViewAnimationHelper.setTranslationX(downView, 0f);
			ViewAnimationHelper.setAlpha(downView, 1f);
		}
		downView = null;
		downPos = AdapterView.INVALID_POSITION;
		swiping = false;
	}
}
