package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerToggle extends DrawerToggleBase
{
  final DrawerActivity owner;

  DrawerToggle(DrawerActivity paramDrawerActivity, Activity paramActivity, DrawerLayout paramDrawerLayout, int paramInt1, int paramInt2)
  {
    super(paramActivity, paramDrawerLayout, paramInt1, paramInt2);
    this.owner = paramDrawerActivity;
  }

  /**
   * Opening and closing both invalidate the options menu.
   */
  public final void onDrawerClosed(View paramView)
  {
    this.owner.getMenuHost().invalidateMenu();
  }

  public final void onDrawerOpened(View paramView)
  {
    this.owner.getMenuHost().invalidateMenu();
    // The menu adapter is refreshed only when a menu exists and onPrepareOptions accepts it.
    if ((((DrawerActivity)this.owner).menu != null) && (this.owner.onPrepareOptions(((DrawerActivity)this.owner).menu)))
      ((DrawerActivity)this.owner).menuAdapter.notifyDataSetChanged();
  }
}
