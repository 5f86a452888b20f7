package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Forwards {@link android.widget.PopupWindow} calls to an implementation
 * chosen by the SDK level of the device.
 */
public final class PopupCompat {

	/**
	 * Chosen once when the class loads and shared by every call afterwards.
	 */
	static PopupCompatImpl delegate;
	static {
		final int version = Build.VERSION.SDK_INT;
		// Checked from the newest level down so each device gets the most specific implementation;
		// anything below 19 falls back to the base one.
		if (version >= 23) {
			delegate = new PopupCompatApi23Impl();
		} else if (version >= 21) {
			delegate = new PopupCompatApi21Impl();
		} else if (version >= 19) {
			delegate = new PopupCompatApi19Impl();
		} else {
			delegate = new PopupCompatBaseImpl();
		}
	}

	/**
	 * Shows the popup anchored to a view with the given offsets and gravity.
	 */
	public static void showAsDropDown(PopupWindow popupWindow,
			View anchor, int xOff, int yOff, int gravity) {
		delegate.showAsDropDown(popupWindow, anchor, xOff, yOff,
				gravity);
	}

	public static void setClippingEnabled(PopupWindow popupWindow,
			boolean enabled) {
		delegate.setClippingEnabled(popupWindow, enabled);
	}

	public static void setWindowLayoutType(PopupWindow popupWindow,
			int layoutType) {
		delegate.setWindowLayoutType(popupWindow, layoutType);
	}
}
