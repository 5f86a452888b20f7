/*
 * Forwards menu callbacks to the listeners held by an ActionMenuView. Without a click listener, a
 * click returns false; without a builder callback, a menu change does nothing.
 */
package unnamed;

import android.support.v7.widget.ActionMenuView;
import android.view.MenuItem;

public final class MenuCallbackBridge implements MenuCallback {
    final ActionMenuView menuView;

    public MenuCallbackBridge(ActionMenuView actionMenuView) {
        this.menuView = actionMenuView;
    }

    @Override
    public boolean onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem) {
        return menuView.mOnMenuItemClickListener != null && menuView.mOnMenuItemClickListener.onMenuItemClick(menuItem);
    }

    @Override
    public void onMenuChanged(MenuBuilder menu) {
        if (this.menuView.mMenuBuilderCallback != null) {
            this.menuView.mMenuBuilderCallback.onMenuChanged(menu);
        }
    }
}
