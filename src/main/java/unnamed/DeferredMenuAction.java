/*
 * Runnable that closes the given menu through its sink and then, if the item is enabled and has a
 * submenu, performs the item's action through the dispatcher.
 */
package unnamed;

import android.view.MenuItem;

/** Closes the given menu, then performs the item's action if it has an enabled submenu. */
final class DeferredMenuAction implements Runnable {
   final MenuPopupHost owner;
   final SessionHolder menu;
   final MenuItem item;
   final MenuDispatcher dispatcher;

   DeferredMenuAction(MenuPopupHost owner, SessionHolder menu, MenuItem item, MenuDispatcher dispatcher) {
       this.owner = owner;
       this.menu = menu;
       this.item = item;
       this.dispatcher = dispatcher;
   }

   @Override
   public final void run() {
       if (menu != null) {
           // closingFromAction on the owner's popup is true only while this close call runs. Code
           // reached from the close can read it to tell this path apart.
           owner.popup.closingFromAction = true;
           menu.sink.close(false);
           owner.popup.closingFromAction = false;
       }
       if (item.isEnabled() && item.hasSubMenu()) {
           dispatcher.performItemAction(item, null, 0);
       }
   }
}
