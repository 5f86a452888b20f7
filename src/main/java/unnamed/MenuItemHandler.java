/*
 * Declares one callback taking a MenuItem and returning a boolean.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemHandler
{
    boolean handleMenuItem(final MenuItem item);
}
