/*
 * Passes menu-presenter callbacks on to an AppCompatDelegateImplV9. setEnabled closes the panel
 * that owns a menu, and isEnabled can tell the window callback that a menu opened.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegateImplV9;
import android.view.Menu;
import android.view.Window;

public final class PanelMenuListener implements MenuCallback {
	final AppCompatDelegateImplV9 delegate;
	public PanelMenuListener(AppCompatDelegateImplV9 delegate) {
		this.delegate = delegate;
	}
	@Override
	public final void setEnabled(MenuModel menu, boolean enabled) {
		final boolean subMenu;
		final Menu menuView;
		MenuModel subMenuView = menu.getRootMenu();
		// A menu whose root differs from itself is a submenu, and its root is used to look up the
		// owning panel.
		subMenu = subMenuView != menu;
		if (subMenu) {
			menuView = (Menu) subMenuView;
		} else {
			menuView = (Menu) menu;
		}
		AppCompatDelegateImplV9.PanelFeatureState panel = delegate.findMenuPanel(menuView);
		if (panel != null) {
			if (subMenu) {
				// For a submenu, the root is reported through callOnPanelClosed before the panel
				// is closed completely. For a top-level menu, enabled is passed straight through
				// to closePanel.
				delegate.callOnPanelClosed(panel.鷛, panel, subMenuView);
				delegate.closePanel(panel, true);
			} else {
				delegate.closePanel(panel, enabled);
			}
		}
	}
	@Override
	public final boolean isEnabled(MenuModel menu) {
		// The window callback hears onMenuOpened with feature id 108 only for a null menu while
		// delegate.巕 is set and delegate.ذ is not. The method returns true in every case.
		if (menu == null && delegate.巕) {
			Window.Callback cb = delegate.mWindow.getCallback();
			if (cb != null && !delegate.ذ) {
				cb.onMenuOpened(108, menu);
			}
		}
		return true;
	}
}
