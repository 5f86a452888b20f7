/*
 * Passes action-view expansion and the expanded-state query straight to the platform MenuItem
 * methods.
 */
package unnamed;

import android.view.MenuItem;

final class ActionViewExpander extends MenuItemActions {
    @Override
    public final boolean expand(MenuItem item) {
        return item.expandActionView();
    }

    @Override
    public final boolean isExpanded(MenuItem item) {
        return item.isActionViewExpanded();
    }
}
