/*
 * Animation implementation that stores no timing. Duration, interpolator, listener and start-delay
 * calls are ignored. animateTo, clearAnimation, setAnimatedValue and setValue each post a per-view
 * AnimatorRunnable to the view's message queue. endAnimation runs the animation's start action,
 * then the listener kept in a view tag, then its end action, and forgets the view's runnable.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.WeakHashMap;

class ViewAnimatorImplBase implements ViewAnimatorImpl {
	/**
	 * Created lazily by postAction; maps each view to its one reusable runnable, with the view
	 * held weakly.
	 */
	WeakHashMap runnables;
	
	public void animateTo(ViewAnimation animator, View view, final float value) {
		postAction(animator, view);
	}
	
	public void cancelAnimation(ViewAnimation animator, View view) {
		if (null != runnables) {
			Runnable r = (Runnable) runnables.get(view);

			if (null != r) {
				view.removeCallbacks(r);
			}
		}

		// Canceling removes the pending runnable but still runs endAnimation, so the start action,
		// listener and end action all fire as if the animation had finished.
		endAnimation(animator, view);
	}
	
	public void clearAnimation(ViewAnimation animator, View view) {
		postAction(animator, view);
	}
	
	/**
	 * Reports zero because durations are not stored.
	 */
	public long getDuration(View view) {
		return 0;
	}
	
	public void setAnimatedValue(ViewAnimation animator, View view, float value) {
		postAction(animator, view);
	}

	public void setAnimator(ViewAnimation animator, View view, ViewCallback listener) {
		// the listener is kept as a view tag
		view.setTag(2113929216, listener);
	}

	public void setDuration(View view, long duration) {
	}

	public void setInterpolator(View view, Interpolator val) {
	}

	public void setListener(View view, CompletionListener listener) {
	}
	
	public void setStartDelay(View view, long delay) {
	}

	public void setValue(ViewAnimation animator, View view, float value) {
		postAction(animator, view);
	}
	
	final void endAnimation(ViewAnimation animator, View view) {
		final Object listener = view.getTag(2113929216);
		final ViewCallback listenerWrapper;
		
		if (listener instanceof ViewCallback) {
			listenerWrapper = (ViewCallback) listener;
		} else {
			listenerWrapper = null;
		}
		
		final Runnable startAction = animator.startAction;
		final Runnable endAction = animator.endAction;
		// Both actions are cleared before they run, so a second endAnimation for the same
		// animation runs neither of them again.
		animator.startAction = null;
		animator.endAction = null;

		if (null != startAction) {
			startAction.run();
		}

		// The listener is called only when the tag holds a ViewCallback, and its two callbacks run
		// between the start action and the end action.
		if (null != listenerWrapper) {
			listenerWrapper.onViewClicked(view);
			listenerWrapper.onViewDetached(view);
		}

		if (null != endAction) {
			endAction.run();
		}

		if (null != runnables) {
			runnables.remove(view);
		}
	}
	
	private void postAction(ViewAnimation animator, View view) {
		Runnable r = null;

		if (null != runnables) {
			r = (Runnable) runnables.get(view);
		}

		if (null == r) {
			if (null == runnables) {
				runnables = new WeakHashMap();
			}

			r = new AnimatorRunnable(this, animator, view);
			runnables.put(view, r);
		}

		// Removing before posting keeps at most one copy of the runnable queued per view, even
		// when several updates arrive in a row.
		view.removeCallbacks(r);
		view.post(r);
	}
}
