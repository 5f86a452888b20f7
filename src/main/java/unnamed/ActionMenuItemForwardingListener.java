/*
 * Adapts touch forwarding to an action menu item view. The popup to forward to comes from the
 * view's popup callback, and the hasText override invokes the menu item before checking that
 * popup.
 */
package unnamed;

import android.support.v7.view.menu.ActionMenuItemView;

public final class ActionMenuItemForwardingListener extends TouchForwardingListener {
	final ActionMenuItemView menuItemView;

	public ActionMenuItemForwardingListener(final ActionMenuItemView ami) {
		super(ami);
		menuItemView = ami;
	}

	@Override
	public final ShowablePopup getItemData() {
		if (menuItemView.mPopupCallback != null) {
			return menuItemView.mPopupCallback.getPopup();
		}
		return null;
	}

	@Override
	protected final boolean hasText() {
		if (menuItemView.mItemInvoker != null) {
			boolean isNeedRestoreIcon = menuItemView.mItemInvoker.invokeItem(menuItemView.mItemData);
			// Returns true only when the invoker accepted the item and the popup exists and is
			// already showing; otherwise it returns false.
			if (isNeedRestoreIcon) {
				final ShowablePopup item = getItemData();
				return item != null && item.isShowing();
			}
		}
		return false;
	}
}
