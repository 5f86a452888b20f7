/*
 * Groups several view animations so they share one duration, interpolator and listener, and start
 * or cancel together. Setters and add are ignored while isRunning is true. start applies the
 * shared settings to each animation, starts it and sets isRunning; cancel cancels each animation
 * and clears the flag.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationBuilder {
	public final ArrayList animators;
	boolean isRunning;
	
	private final AnimationEndListener internalListener;
	private long duration;
	private Interpolator interpolator;
	ViewCallback listener;
	
	public ViewAnimationBuilder add(ViewAnimation animator) {
		if (!isRunning) {
			animators.add(animator);
		}

		return this;
	}
	
	public void start() {
		if (!isRunning) {
			int i = 0;
			int n = animators.size();
			ViewAnimation animator;

			while (i < n) {
				animator = (ViewAnimation) animators.get(i);

				// duration starts at -1, meaning each animation keeps its own duration;
				// useDefaultDuration sets 250 ms.
				if (duration >= 0) {
					animator.setDuration(duration);
				}

				if (null != interpolator) {
					animator.setInterpolator(interpolator);
				}
				
				if (null != listener) {
					// Each animation is given the shared internalListener, built around this
					// builder, rather than the caller's listener directly.
					animator.setListener(internalListener);
				}

				animator.start();
				++i;
			}

			isRunning = true;
		}
	}
	
	public void cancel() {
		if (isRunning) {
			Iterator iterator = animators.iterator();

			while (iterator.hasNext()) {
				ViewAnimation animator = (ViewAnimation) iterator.next();
				animator.cancel();
			}

			isRunning = false;
		}
	}
	
	public ViewAnimationBuilder useDefaultDuration() {
		if (!isRunning) {
			duration = 250L;
		}
		
		return this;
	}

	public ViewAnimationBuilder setInterpolator(Interpolator interpolator) {
		if (!isRunning) {
			this.interpolator = interpolator;
		}

		return this;
	}
	
	public ViewAnimationBuilder setListener(ViewCallback listener) {
		if (!isRunning) {
			this.listener = listener;
		}

		return this;
	}

	public ViewAnimationBuilder() {
		internalListener = new AnimationCounterListener(this);
		animators = new ArrayList();
		duration = -1L;
	}
}
