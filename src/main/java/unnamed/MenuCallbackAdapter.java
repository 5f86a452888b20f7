/*
 * Connects menu callbacks to a ToolbarMenuOwner. Opening reports panel 108 to the owner's window
 * callback, and closing dismisses toolbar popups and then reports that panel closed.
 */
package unnamed;

final class MenuCallbackAdapter implements MenuCallback {
    /**
     * Guards against re-entry: a close that arrives while one is being dispatched is ignored.
     */
    private boolean dispatchingClose;

    final ToolbarMenuOwner owner;

    MenuCallbackAdapter(ToolbarMenuOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isEnabled(MenuBuilder menu) {
        boolean enabled;
        // Returns true only when a window callback exists to be told the menu opened.
        if (this.owner.windowCallback != null) {
            this.owner.windowCallback.onMenuOpened(108, menu);
            enabled = true;
        } else {
            enabled = false;
        }

        return enabled;
    }

    @Override
    public final void setEnabled(MenuBuilder menu, boolean enabled) {
        if (!this.dispatchingClose) {
            // The flag is set before dismissing popups because that step may call back in here.
            this.dispatchingClose = true;
            this.owner.toolbar.dismissPopupMenus();
            if (this.owner.windowCallback != null) {
                this.owner.windowCallback.onPanelClosed(108, menu);
            }

            this.dispatchingClose = false;
        }

    }
}
