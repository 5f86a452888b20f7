/*
 * Runnable that calls a method on an ActionBarOverlayLayout, then starts a translateY-to-0
 * animation on one of its members and stores the returned object back on the layout.
 */
package unnamed;

import android.support.v7.widget.ActionBarOverlayLayout;

public final class OverlayHideRunnable implements Runnable {
	public OverlayHideRunnable(ActionBarOverlayLayout paramActionBarOverlayLayout) {
		overlay = paramActionBarOverlayLayout;
	}

	@Override
	public final void run() {
		overlay.鷛();
		overlay.瓕 = ViewAnimationCompat.animate(overlay.鷛).translateY(0.0F).setListener(overlay.靇);
	}

	final ActionBarOverlayLayout overlay;
}
