package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Swipe to remove: a row dragged sideways follows the finger and fades; let go beyond half the
 * list's width, it slides out, its height collapses and it is removed through the callback, else
 * it goes back. Paused while the list scrolls (setEnabled).
 */
final class AnimHost implements View.OnTouchListener {
	final ListView list;
	final ItemRemovalCallback callback;
	/** Removals being animated, not yet handed to the callback. */
	int pendingCount;
	/** The rows that have collapsed, waiting for the others. */
	private final ArrayList<ViewHolderEntry> pendingRows = new ArrayList<ViewHolderEntry>();
	private final long animationTime;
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
		animationTime = list.getResources().getInteger(android.R.integer.config_shortAnimTime);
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
			float moved = ev.getX() - downX;
			boolean remove = swiping && ev.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(moved) > list.getWidth() / 2f;
			if (remove) {
				// the row slides out; AnimationEndListener3 then collapses it
				++pendingCount;
				downView.animate().translationX(moved > 0 ? list.getWidth() : -list.getWidth()).alpha(0f)
						.setDuration(animationTime)
						.setListener(new AnimationEndListener3(this, downView, downPos));
				downView = null;
			}
			reset();
			return wasSwiping;
		default:
			return false;
		}
	}

	/** The end of a row's slide-out (AnimationEndListener3). */
	static void access$400(AnimHost host, View view, int position) {
		host.collapse(view, position);
	}

	/**
	 * Collapses the row's height; when no removal is pending any more, hands the rows' positions,
	 * highest first, to the callback and restores the rows for reuse.
	 */
	private void collapse(View view, int position) {
		final int height = view.getLayoutParams().height;
		ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 1).setDuration(animationTime);
		animator.addUpdateListener(new LayoutHeightUpdater(this, view.getLayoutParams(), view));
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (--pendingCount > 0) {
					return;
				}
				Collections.sort(pendingRows);
				int[] positions = new int[pendingRows.size()];
				for (int i = 0; i < positions.length; i++) {
					positions[i] = pendingRows.get(i).position;
				}
				callback.onRemove(positions);
				for (ViewHolderEntry row : pendingRows) {
					ViewAnimationHelper.setAlpha(row.view, 1f);
					ViewAnimationHelper.setTranslationX(row.view, 0f);
					ViewGroup.LayoutParams lp = row.view.getLayoutParams();
					lp.height = height;
					row.view.setLayoutParams(lp);
				}
				pendingRows.clear();
			}
		});
		pendingRows.add(new ViewHolderEntry(this, position, view));
		animator.start();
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
