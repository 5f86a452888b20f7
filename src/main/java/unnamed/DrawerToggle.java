/*
 * Drawer toggle that makes the host activity rebuild its options menu whenever the drawer opens or
 * closes. On opening it also refreshes the drawer's menu adapter, but only when a menu exists and
 * the activity reports that preparing it succeeded.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle
{
  final DrawerActivity owner;

  DrawerToggle(DrawerActivity paramDrawerActivity, Activity paramActivity, DrawerLayout paramDrawerLayout, int paramInt1, int paramInt2)
  {
    super(paramActivity, paramDrawerLayout, paramInt1, paramInt2);
    this.owner = paramDrawerActivity;
  }

  public final void onDrawerClosed(View paramView)
  {
    this.owner.supportInvalidateOptionsMenu();
  }

  public final void onDrawerOpened(View paramView)
  {
    this.owner.supportInvalidateOptionsMenu();
    // Both conditions are required: no menu means nothing to prepare, and a false result from
    // onPrepareOptions skips the adapter refresh.
    if ((((DrawerActivity)this.owner).menu != null) && (this.owner.onPrepareOptions(((DrawerActivity)this.owner).menu)))
      ((DrawerActivity)this.owner).menuAdapter.notifyDataSetChanged();
  }
}
