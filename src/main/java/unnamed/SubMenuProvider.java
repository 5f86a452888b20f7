/*
 * Menu builder whose addSubMenu creates the item through addInternal, attaches a new SubMenuImpl
 * backed by this menu and that item, and returns the submenu.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

public final class SubMenuProvider extends MenuBuilder {
    public SubMenuProvider(Context context) {
        super(context);
    }

    @Override
    public final SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        // The cast requires addInternal to return a MenuItemImpl.
        MenuItemImpl item = (MenuItemImpl) addInternal(group, id, categoryOrder, title);
        SubMenuImpl subMenu = new SubMenuImpl(mContext, this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }
}
