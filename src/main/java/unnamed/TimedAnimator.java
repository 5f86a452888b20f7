/*
 * Animates a SlidingPanel over 150 ms. It posts itself to the view and reposts itself on each run
 * until the time is up. Subclasses override onStart, onUpdate and onEnd. Setting stopped halts it
 * at the next run.
 */
package unnamed;

import android.os.SystemClock;

class TimedAnimator implements Runnable {
	final SlidingPanel view;
	private float duration;
	private float decelCoeff;
	protected long startTime;
	private float linearOffset;
	private float linearSlope;
	private float accelCoeff;
	private float accelFraction;
	boolean stopped;

	public TimedAnimator(SlidingPanel view) {
		this.view = view;
		this.accelFraction = 0.5F;
		this.duration = 150.0F;
		float fraction = this.accelFraction;
		// With accelFraction 0.5 this gives decelCoeff 2, linearOffset -0.5 and linearSlope 2.
		this.decelCoeff = 1.0F / (2.0F * fraction * (1.0F - fraction));
		this.accelCoeff = this.decelCoeff;
		this.linearOffset = fraction / ((fraction - 1.0F) * 2.0F);
		this.linearSlope = 1.0F / (1.0F - this.accelFraction);
	}

	public final void start() {
		this.startTime = SystemClock.uptimeMillis();
		this.stopped = false;
		this.onStart();
		this.view.post(this);
	}

	public void onStart() {
	}

	public void onUpdate(float fraction) {
	}

	public void onEnd() {
	}

	// Maps elapsed time to an eased progress value and reposts itself until done
	@Override
	public void run() {
		if (!this.stopped) {
			// Example: after 37.5 ms progress is 0.25 and the value is 2 × 0.25², which is 0.125.
			// At progress 0.75 the value is 1 - 2 × 0.25², which is 0.875.
			float progress = (SystemClock.uptimeMillis() - this.startTime) / this.duration;
			if (progress >= 1.0F) {
				this.onUpdate(1.0F);
				this.onEnd();
			} else {
				float value;
				if (progress < this.accelFraction) {
					value = progress * (this.accelCoeff * progress);
				} else if (progress < 1.0F - this.accelFraction) {
					value = this.linearOffset + this.linearSlope * progress;
				} else {
					float remaining = progress - 1.0F;
					value = 1.0F - remaining * (this.decelCoeff * remaining);
				}

				this.onUpdate(value);
				this.view.post(this);
			}

		}
	}
}
