/*
 * Window delegate that consults UiModeManager when resolving the local night mode and wraps window
 * callbacks in ActionModeWindowCallbackV2.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.view.Window;

class NightModeWindowDelegate extends DelegateHost {
	private final UiModeManager uiModeManager;

	NightModeWindowDelegate(Context context, Window window,
			WindowDelegateCallback delegateCallback) {
		super(context, window, delegateCallback);
		uiModeManager = (UiModeManager) context.getSystemService("uimode");
	}

	@Override
	final int getLocalNightMode(int requestedMode) {
		// Only when the requested mode is 0 and the system night mode is 0 does this return -1;
		// everything else goes to the superclass.
		return (requestedMode == 0 && this.uiModeManager.getNightMode() == 0)
				? -1
				: super.getLocalNightMode(requestedMode);
	}

	@Override
	Window.Callback wrapWindowCallback(Window.Callback callback) {
		return new ActionModeWindowCallbackV2(this, callback);
	}
}
