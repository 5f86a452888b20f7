/*
 * Reads and sets an enabled flag for a given MenuBuilder.
 */
package unnamed;

import android.support.v7.view.menu.MenuBuilder;

public interface MenuEnabler {
    boolean isEnabled(MenuBuilder builder);
    void setEnabled(MenuBuilder builder, boolean enabled);
}
