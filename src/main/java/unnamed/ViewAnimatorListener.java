/*
 * Sets the visibility of an AnimatedBar around an animation. The start callback shows the bar, and
 * the end callback applies the requested final visibility unless the cancel callback fired before
 * it.
 */
package unnamed;

import android.view.View;

public final class ViewAnimatorListener implements ViewAnimatorCallback {
		private boolean cancelled;
		private int finalVisibility;
		final AnimatedBar owner;

		protected ViewAnimatorListener(AnimatedBar outer) {
			super();
			owner = outer;
			cancelled = false;
		}

		/** Sets the visibility that the owner gets when the coming animation ends. */
		public final ViewAnimatorListener withFinalVisibility(int visibility) {
			finalVisibility = visibility;
			return this;
		}

		@Override
		public final void onViewClicked(View animation) {
			// Starting shows the bar and clears any earlier cancellation, so each run begins
			// uncancelled.
			owner.setVisibility(View.VISIBLE);
			cancelled = false;
		}

		@Override
		public final void onViewDetached(View animation) {
			// After a cancel, the owner keeps its animator and current visibility. Otherwise the
			// animator is dropped and finalVisibility is applied.
			if (!cancelled) {
				owner.animator = null;
				owner.setVisibility(finalVisibility);
			}
		}

		@Override
		public final void onViewAttached(View animation) {
			// Marks the run as cancelled so that the end callback leaves the owner alone.
			cancelled = true;
		}
	}
