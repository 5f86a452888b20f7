/*
 * Groups a MenuPopupWindow, a MenuBuilder and an int priority, each fixed once in the constructor
 * and exposed as a public final field.
 */
package unnamed;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.MenuPopupWindow;

final class SessionHolder {

    public final MenuPopupWindow config;
    public final MenuBuilder sink;
    public final int priority;

    public SessionHolder(MenuPopupWindow hoverpopupwindow, MenuBuilder menubuilder, int i) {
        config = hoverpopupwindow;
        sink = menubuilder;
        priority = i;
    }
}
