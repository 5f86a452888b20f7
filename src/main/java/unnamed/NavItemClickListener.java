/*
 * Handles taps on navigation menu item views. It suspends the presenter's view updates while the
 * menu performs the item's action. When the item is checkable and the action reports success, it
 * marks the item checked in the adapter. It then resumes updates and refreshes the menu view once.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.view.View;

final class NavItemClickListener implements View.OnClickListener {
	NavItemClickListener(NavMenuPresenter paramPresenter) {
		presenter = paramPresenter;
	}

	@Override
	public final void onClick(View paramView) {
		NavigationMenuItemView localNavigationMenuItemView = (NavigationMenuItemView) paramView;
		presenter.setUpdateSuspended(true);
		MenuItemData itemData = localNavigationMenuItemView.getItemData();
		boolean checked = presenter.menu.performItemAction(itemData, presenter, 0);
		// itemData may be null, so it is checked before its checkable flag.
		if ((itemData != null) && (itemData.isCheckable()) && (checked)) {
			presenter.adapter.setCheckedItem(itemData);
		}
		presenter.setUpdateSuspended(false);
		presenter.updateMenuView(false);
	}

	final NavMenuPresenter presenter;
}
