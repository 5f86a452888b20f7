/*
 * Turns a click into a menu selection: it passes a single item built from the toolbar's title to
 * the owning toolbar's window callback.
 */
package unnamed;

import android.view.View;

final class MenuItemClickListener2 implements View.OnClickListener {
    final ToolbarWrapper owner;
    final TitleMenuItem item;

    MenuItemClickListener2(ToolbarWrapper whichTrigger) {
        owner = whichTrigger;
        item = new TitleMenuItem(owner.toolbar.getContext(), owner.title);
    }

    @Override
    public final void onClick(View v) {
        // The click is dropped while no callback is attached or the menu is not yet prepared.
        if (owner.windowCallback != null && owner.menuPrepared) {
            owner.windowCallback.onMenuItemSelected(0, item);
        }
    }
}
