/*
 * MenuItemHelper whose methods change nothing: the setters return the item untouched,
 * setShowAsAction ignores its call, getActionView gives null, and expand or collapse report false.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

final class NullMenuItemHelper implements MenuItemHelper {
    @Override
    public final void setShowAsAction(MenuItem item, int actionEnum) {
    }

    @Override
    public final MenuItem setActionView(MenuItem item, View view) {
        return item;
    }

    @Override
    public final MenuItem setActionViewResource(MenuItem item, int resId) {
        return item;
    }

    @Override
    public final View getActionView(MenuItem item) {
        return null;
    }

    @Override
    public final boolean expandActionView(MenuItem item) {
        return false;
    }

    @Override
    public final boolean collapseActionView(MenuItem item) {
        return false;
    }
}
