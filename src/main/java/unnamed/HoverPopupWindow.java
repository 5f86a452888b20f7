/*
 * Popup controller whose drop-down views report item hover events back to it. It relays each event
 * to an optional hoverListener. It also looks up PopupWindow's declared setTouchModal method once,
 * by reflection, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class HoverPopupWindow extends PopupController implements HoverListener {
    public static Method setTouchModalMethod;
    public HoverListener hoverListener;

    static {
        try {
            // If the method is not declared, the exception is swallowed and setTouchModalMethod
            // stays null, so callers must check it before invoking.
            HoverPopupWindow.setTouchModalMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
        } catch (NoSuchMethodException ignored) {
        }
    }

    public HoverPopupWindow(Context context, int defStyleAttr, int defStyleRes) {
        // No attribute set is passed; styling comes only from defStyleAttr and defStyleRes.
        super(context, null, defStyleAttr, defStyleRes);
    }

    @Override
    final PopupView createDropDownPopup(Context context, boolean hoverListener) {
        PopupView mv = new DropDownView(context, hoverListener);
        // Registering this popup as the view's hover listener is what routes hover enter and exit
        // events into the two methods below.
        mv.setHoverListener(this);
        return mv;
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        // When no hoverListener is set, hover events are simply dropped.
        if (hoverListener != null) {
            hoverListener.onItemHoverExit(menu, item);
        }
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        if (hoverListener != null) {
            hoverListener.onItemHoverEnter(menu, item);
        }
    }
}
