/*
 * Forwards item selection from a NavigationView's menu callback; reselection is ignored.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

/**
 * 视图的导航项选择事件侦听器。
 */
public final class NavigationItemListener implements MenuCallback {

    final NavigationView navigationView;

    public NavigationItemListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuModel menu, MenuItem item) {
        // Returns false when the view's 瓛 field is null, otherwise whatever its 鷛 call returns;
        // the && short-circuit keeps the null from being dereferenced.
        return navigationView.瓛 != null
                && navigationView.瓛.鷛();
    }

    @Override
    public void onNavigationItemReselected(MenuModel menu) {
    }
}
