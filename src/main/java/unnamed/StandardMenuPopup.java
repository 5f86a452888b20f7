/*
 * Shows a MenuModel's items in a MenuListPopup anchored to a view. It is registered as a presenter
 * of the menu, reacts to menu changes, key presses and dismissal, and opens submenus through a
 * MenuPopupHelper at the same offsets. Dismissal is one-way: after onDismiss, dismissed stays true
 * and tryShow refuses, so the instance cannot be shown again. The content width is measured once
 * and cached until the menu changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

final class StandardMenuPopup extends BaseMenuPopup implements View.OnKeyListener,
        AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, MenuViewPresenter {
    private final Context context;
    private final MenuModel menu;
    private final MenuItemsAdapter adapter;
    private final boolean showIcons;
    private final int popupStyleAttr;
    private final int popupStyleRes;

    /**
     * Set when the popup is shown, and used afterwards as the anchor for submenus and for
     * re-fetching a dead ViewTreeObserver.
     */
    final MenuListPopup popup;
    private View anchor;
    View anchorView;
    /**
     * Non-null only while the layout listener is registered; its being null in tryShow decides
     * whether the listener is added.
     */
    private ViewTreeObserver treeObserver;
    private PopupWindow.OnDismissListener dismissListener;
    private MenuCallback presenterCallback;

    private boolean dismissed;
    private final int popupWidth;
    private boolean measured;
    private int contentWidth;
    private int dropDownGravity = 0;
    private boolean hasHeader;

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new AnchorLayoutListener(this);

    /**
     * Initializes the menu popup in the given style.
     *
     * @param context      the context to use
     * @param menu the menu whose items are displayed
     * @param anchor       the view to which this menu popup will be anchored
     * @param popupStyleAttr the default style attribute to use for popup content views
     * @param popupStyleRes the default style resource to use for popup content views
     * @param showIcons whether to show icons for menu items
     */
    public StandardMenuPopup(Context context, MenuModel menu,
                             View anchor, int popupStyleAttr, int popupStyleRes, boolean showIcons) {
        this.context = context;
        this.menu = menu;
        this.showIcons = showIcons;
        adapter = new MenuItemsAdapter(menu, LayoutInflater.from(context), showIcons);
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;

        final Resources res = context.getResources();
        // The width is half the screen width, unless the dimension resource is larger; on a 1080
        // px wide screen it is 540 px.
        popupWidth = Math.max(res.getDisplayMetrics().widthPixels / 2,
                res.getDimensionPixelSize(SupportResourceIds.abc_config_prefDialogWidth));

        this.anchor = anchor;

        // Present the menu using our context, not the menu builder's context.
        popup = new MenuListPopup(this.context, popupStyleAttr, popupStyleRes);

        // Registers this as a presenter so menu changes and close events reach onMenuChanged and
        // onCloseMenu.
        menu.addMenuPresenter(this, context);
    }

    @Override
    public void setForceShowIcon(boolean forceShow) {
        adapter.forceShowIcon = forceShow;
    }

    @Override
    public void setDropDownGravity(int dropDownGravity) {
        this.dropDownGravity = dropDownGravity;
    }

    @Override
    public void show() {
        if (!tryShow()) {
            throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }

    /**
     * Returns true when already showing, and false after a dismissal or without an anchor; show()
     * turns false into an exception.
     */
    private boolean tryShow() {
        if (isShowing()) {
            return true;
        }

        if (dismissed || anchor == null) {
            return false;
        }

        anchorView = anchor;
        popup.setOnDismissListener(this);
        popup.itemClickListener = this;
        popup.enableModal();

        final View anchor = anchorView;
        // The listener is added only on the first show, but the observer reference is refreshed
        // every time so onDismiss removes it from the current one.
        final boolean needToAddGlobalListener = treeObserver == null;
        treeObserver = anchor.getViewTreeObserver(); // Refresh to latest
        if (needToAddGlobalListener) {
            treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        }
        popup.anchorView = anchor;
        popup.dropDownGravity = dropDownGravity;

        // Measuring runs once; onMenuChanged clears measured so the next show measures again.
        if (!measured) {
            contentWidth = measureContentWidth(adapter, null, context, popupWidth);
            measured = true;
        }
        popup.setContentWidth(contentWidth);
        popup.setInputMethodModeNotNeeded();
        popup.epicenterBounds = epicenterBounds;
        popup.show();

        // The list view is read only after the first show(); once the key listener, header and
        // adapter are set, show() runs again.
        ListView listView = popup.listView;
        listView.setOnKeyListener(this);

        // The header is added only when requested and a title exists; it is disabled and added as
        // not selectable, so it cannot be clicked.
        if (hasHeader && menu.headerTitle != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            FrameLayout titleItemView = (FrameLayout) inflater.inflate(
                    SupportLayoutIds.abc_popup_menu_header_item_layout,
                    listView, false);
            TextView title = (TextView) titleItemView.findViewById(android.R.id.title);
            if (title != null) {
                title.setText(menu.headerTitle);
            }
            titleItemView.setEnabled(false);
            listView.addHeaderView(titleItemView, null, false);
        }

        popup.setAdapter(adapter);
        popup.show();

        return true;
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void addMenu(MenuModel menu) {
    }

    @Override
    public void onDismiss() {
        // Marks the popup dismissed for good and closes the menu before the listener is removed.
        dismissed = true;
        menu.close();
        if (treeObserver != null) {
            // A ViewTreeObserver that is no longer alive throws when used, so a fresh one is taken
            // from anchorView.
            if (!treeObserver.isAlive()) {
                treeObserver = anchorView.getViewTreeObserver();
            }
            treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            treeObserver = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public boolean isShowing() {
        // A dismissed popup reports false even if its window is still showing.
        return !dismissed && popup.popupWindow.isShowing();
    }

    @Override
    public void onMenuChanged(boolean metaDataChanged) {
        measured = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCallback(MenuCallback callback) {
        presenterCallback = callback;
    }

    /**
     * Opens a submenu only when it has visible items, and returns true only if that popup ends up
     * shown.
     */
    @Override
    public boolean onSubMenuSelected(SubMenuModel subMenu) {
        if (subMenu.hasVisibleItems()) {
            MenuPopupHelper menuPopup = new MenuPopupHelper(context, subMenu,
                    anchorView, showIcons, popupStyleAttr, popupStyleRes);

            menuPopup.setMenuCallback(presenterCallback);
            menuPopup.setForceShowIcon(BaseMenuPopup.needsIconSpace(subMenu));

            // Pass responsibility for handling onDismiss to this call.
            menuPopup.onDismissListener = dismissListener;
            dismissListener = null;

            // Close this menu popup.
            menu.closeMenus(false);

            // The submenu is shown at this popup's horizontal and vertical offsets, so it appears
            // in the same place.
            final int x = popup.horizontalOffset;
            final int y = popup.getVerticalOffset();

            final boolean shown;
            // The submenu counts as shown if it was already showing, or if it has an anchor and
            // showPopup is called; a null anchor means it is not shown.
            if (menuPopup.isShowing()) {
                shown = true;
            } else if (menuPopup.anchorView == null) {
                shown = false;
            } else {
                menuPopup.showPopup(x, y, true, true);
                shown = true;
            }

            if (shown) {
                if (presenterCallback != null) {
                    presenterCallback.onOpenSubMenu(subMenu);
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Close events for any other menu are ignored.
        if (menu != this.menu) {
            return;
        }

        dismiss();
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public Parcelable onSaveInstanceState() {
    	// No state is saved, so nothing is restored either.
    	return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Releasing the menu key dismisses the popup and consumes the event; other keys pass
        // through.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public ListView getListView() {
        return popup.listView;
    }

    @Override
    public void setHorizontalOffset(int x) {
        popup.horizontalOffset = x;
    }

    @Override
    public void setVerticalOffset(int y) {
        popup.setVerticalOffset(y);
    }

    @Override
    public void setHasHeader(boolean value) {
        hasHeader = value;
    }
}
