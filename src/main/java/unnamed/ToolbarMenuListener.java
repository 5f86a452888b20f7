/*
 * Forwards menu item clicks to the toolbar's mOnMenuItemClickListener and returns its result, or
 * false when the toolbar has none set.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public final class ToolbarMenuListener implements MenuItemClickListener {
   final Toolbar toolbar;

   public ToolbarMenuListener(Toolbar toolbar) {
      this.toolbar = toolbar;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      boolean handled;
      // The field is read on each click, so a listener set later is used.
      if(this.toolbar.mOnMenuItemClickListener != null) {
         handled = this.toolbar.mOnMenuItemClickListener.onMenuItemClick(item);
      } else {
         handled = false;
      }

      return handled;
   }
}
