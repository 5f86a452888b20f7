/*
 * Declares a menu item that adds support-library action-provider and expand-listener hooks to the
 * platform MenuItem. The two support setters return ActionMenuItem, while the inherited setters
 * still return plain MenuItem.
 */
package unnamed;

import android.support.v4.view.ActionProvider;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

public interface ActionMenuItem extends MenuItem {
    @Override
    public boolean collapseActionView();

    @Override
    public boolean expandActionView();

    @Override
    public View getActionView();

    @Override
    public boolean isActionViewExpanded();

    public ActionMenuItem setSupportActionProvider(ActionProvider actionProvider);

    @Override
        public MenuItem setActionView(int resId);

    @Override
        public MenuItem setActionView(View view);

    /**
     * Returns nothing, unlike setShowAsActionFlags below, which returns the item.
     */
    @Override
    public void setShowAsAction(int actionEnum);

    @Override
        public MenuItem setShowAsActionFlags(int actionEnum);

    public ActionMenuItem setSupportListener(MenuItemCompat.OnActionExpandListener listener);

    public ActionProvider getSupportActionProvider();
}
