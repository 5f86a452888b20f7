package unnamed;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;

/**
 * Every method first checks for ActionMenuItem and calls it directly. Any other item goes through
 * impl, which is picked once when the class loads.
 */
public final class MenuItemCompat {
	static MenuItemImpl impl;

	// Picks the implementation that matches the running platform version
	static {
		// The order matters: a platform at 14 or above also passes the 11 check, so the higher
		// level has to be tested first.
		if (Build.VERSION.SDK_INT >= 14) {
			impl = new ActionViewExpander();
		} else if (Build.VERSION.SDK_INT >= 11) {
			impl = new MenuItemImplHoneycomb();
		} else {
			impl = new NullMenuItemHelper();
		}
	}

	/**
	 * The action value is passed on unchanged. On an ActionMenuItem no result is returned.
	 */
	public static void setShowAsAction2(MenuItem menuItem, int actionEnum) {
		if (menuItem instanceof ActionMenuItem) {
			((ActionMenuItem) menuItem).setShowAsAction(actionEnum);
		} else {
			impl.setShowAsAction(menuItem, actionEnum);
		}
	}

	// Sets a custom view to represent the item
	public static MenuItem setActionView2(MenuItem menuItem, View view) {
		if (menuItem instanceof ActionMenuItem) {
			return ((ActionMenuItem) menuItem).setActionView(view);
		}

		return impl.setActionView(menuItem, view);
	}

	// Sets the item's action view from a layout resource
	public static MenuItem setActionViewRes(MenuItem menuItem, int resId) {
		if (menuItem instanceof ActionMenuItem) {
			return ((ActionMenuItem) menuItem).setActionView(resId);
		}

		return impl.setActionViewRes(menuItem, resId);
	}

	// Returns the item's action view
	public static View getActionView2(MenuItem menuItem) {
		if (menuItem instanceof ActionMenuItem) {
			return ((ActionMenuItem) menuItem).getActionView();
		}

		return impl.getActionView(menuItem);
	}

	// Only an ActionMenuItem takes the listener; any other item is returned unchanged
	public static MenuItem setOnActionExpandListener(MenuItem menuItem,
			ActionExpandListener listener) {
		if (menuItem instanceof ActionMenuItem) {
			return ((ActionMenuItem) menuItem).setActionProvider(listener);
		}

		return menuItem;
	}

	// Expands the action view associated with this menu item
	public static boolean expandActionView2(MenuItem menuItem) {
		if (menuItem instanceof ActionMenuItem) {
			return ((ActionMenuItem) menuItem).expandActionView();
		}

		// For items that are not ActionMenuItem, the result comes from whichever impl was chosen
		// for this platform.
		return impl.expand(menuItem);
	}

	// Tells whether the item's action view is expanded
	public static boolean isActionViewExpanded2(MenuItem menuItem) {
		if (menuItem instanceof ActionMenuItem) {
			return ((ActionMenuItem) menuItem).isActionViewExpanded();
		}

		return impl.isExpanded(menuItem);
	}
}
