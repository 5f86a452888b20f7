package unnamed;

import android.view.WindowManager;

/**
 * Holds an overlay view with its window manager and layout parameters.
 */
public final class OverlayWindowHolder {
	
	/**
	 * Each new holder replaces this, so it refers to the last one constructed.
	 */
	public static OverlayWindowHolder instance;
	public int state;
	public OverlayView overlayView;
	public WindowManager windowManager;
	public WindowManager.LayoutParams layoutParams;

	public OverlayWindowHolder() {
		instance = this;
	}

	/**
	 * The window token is non-null only while the view is attached to a window.
	 */
	public final boolean isAttached() {
		final OverlayView overlayView = this.overlayView;
		return overlayView != null && overlayView.getWindowToken() != null;
	}
}
