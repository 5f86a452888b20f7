/*
 * Marker type that adds no members to the platform Menu.
 */
package unnamed;

import android.view.Menu;

public interface ExtMenu extends Menu {
}
