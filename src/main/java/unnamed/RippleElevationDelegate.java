/*
 * Shadow delegate for API 21 and up that leaves elevation drawing to the platform. Tint goes
 * straight to a RippleDrawable background when there is one. Elevation is expressed as a
 * StateListAnimator on the view: pressed and focused states snap elevation and raise translationZ,
 * the plain enabled state lowers translationZ after a delay, and the empty state flattens both.
 * Shadow padding and inset backgrounds apply only while the surface reports ready, and there is no
 * compat shadow.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

@TargetApi(21)
public final class RippleElevationDelegate extends ShadowDelegate {

	public RippleElevationDelegate(ElevationView view, DrawableSurface drawableSurface, final Provider shadowPaddingProvider) {
		super(view, drawableSurface, shadowPaddingProvider);
	}

	private InsetDrawable insets;

	@Override
	final void setBackgroundTint(int tint) {
		// Only a RippleDrawable has its color replaced directly; any other background falls back
		// to the superclass tint handling.
		if (drawable instanceof RippleDrawable) {
			((RippleDrawable) drawable).setColor(ColorStateList.valueOf(tint));
		} else {
			super.setBackgroundTint(tint);
		}
	}

	@Override
	final void applyElevation(float elevation, float pressedElevation) {
		// A StateListAnimator uses the first state that matches. The pressed and focused sets must
		// therefore come before the general enabled set, and the empty catch-all must come last.
		final StateListAnimator stateListAnimator = new StateListAnimator();

		final AnimatorSet set = new AnimatorSet();
		// elevation snaps with duration 0, while translationZ rises to pressedElevation over 100
		// ms alongside it.
		set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
				.with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, pressedElevation)
						.setDuration(100));
		set.setInterpolator(interpolator);
		stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, set);

		final AnimatorSet focusedSet = new AnimatorSet();
		focusedSet.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
				.with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, pressedElevation)
						.setDuration(100));
		focusedSet.setInterpolator(interpolator);
		stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, focusedSet);

		final AnimatorSet defaultSet = new AnimatorSet();

		// The drop of translationZ to 0 waits 100 ms and then runs 100 ms, so leaving the pressed
		// state takes about 200 ms to settle.
		final AnimatorSet translationAnimator = new AnimatorSet();
		translationAnimator.play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f)
				.setDuration(100)).after(100);

		defaultSet.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0)).with(
				translationAnimator);
		defaultSet.setInterpolator(interpolator);
		stateListAnimator.addState(ENABLED_STATE_SET, defaultSet);

		final AnimatorSet hiddenSet = new AnimatorSet();
		// With no enabled state, elevation and translationZ both go to 0 at once.
		hiddenSet.play(ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0)).with(
				ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f).setDuration(0));
		hiddenSet.setInterpolator(interpolator);
		stateListAnimator.addState(EMPTY_STATE_SET, hiddenSet);

		view.setStateListAnimator(stateListAnimator);

		// The shadow is refreshed here only if the surface is ready.
		if (surface.isReady()) {
			updateShadow();
		}
	}

	@Override
	public float getElevation() {
		return view.getElevation();
	}

	@Override
	final void refreshElevation() {
		updateShadow();
	}

	@Override
	final void setInsetBackground(Rect inset) {
		// A ready surface gets the drawable wrapped in an InsetDrawable with the given insets,
		// kept in insets. Otherwise the bare drawable is set with no inset.
		if (surface.isReady()) {
			insets = new InsetDrawable(drawable, inset.left, inset.top, inset.right, inset.bottom);
			surface.setBackgroundDrawable(insets);
		} else {
			surface.setBackgroundDrawable(drawable);
		}
	}

	@Override
	final void getShadowPadding(Rect padding) {
		if (surface.isReady()) {
			final float testAlpha = surface.getAlpha();
			// The shadow's reach is the current elevation plus shadowSize. Each padding is rounded
			// up, so 2.3 becomes 3, and the same value is used on both sides of its axis.
			final float dist = view.getElevation() + shadowSize;
			final int hPadding = (int) Math.ceil(ElevationMath.calculateHorizontalPadding(dist,
					testAlpha, false));
			final int vPadding = (int) Math.ceil(ElevationMath.calculateVerticalPadding(dist,
					testAlpha, false));
			padding.set(hPadding, vPadding, hPadding, vPadding);
		} else {
			// A surface that is not ready gets zero padding on all four sides.
			padding.set(0, 0, 0, 0);
		}
	}

	@Override
	final void onStateChanged(int[] state) {
		// empty
	}

	@Override
	final void onCompatShadowChanged() {
		// empty
	}

	@Override
	final boolean isCompatShadowEnabled() {
		// This delegate reports no compat shadow, and its state and compat-shadow hooks above do
		// nothing.
		return false;
	}

}
