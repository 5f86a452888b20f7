/*
 * Shows a popup window as a drop-down anchored to a view, passing offsets and gravity straight to
 * PopupWindow.showAsDropDown.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class DropDownPopupCompat extends PopupCompatBase {
	@Override
	public final void showDropDown(PopupWindow window, View anchor, int xOffset, int yOffset, int gravity) {
        window.showAsDropDown(anchor, xOffset, yOffset, gravity);
     }
}
