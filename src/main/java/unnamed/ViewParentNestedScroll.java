/*
 * Nested-scrolling callbacks that take the parent as their first argument, so one implementation
 * can forward calls for any ViewParent. Start and both fling checks return booleans; accept, stop,
 * scroll and pre-scroll return nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

abstract interface ViewParentNestedScroll
{
  public abstract boolean onStartNestedScroll(ViewParent paramViewParent, View paramView1, View paramView2, int paramInt);

  public abstract void onNestedScrollAccepted(ViewParent paramViewParent, View paramView1, View paramView2, int paramInt);

  public abstract void onStopNestedScroll(ViewParent paramViewParent, View paramView);

  public abstract void onNestedScroll(ViewParent paramViewParent, View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4);

  /**
   * The int array parameter is the only output argument in this interface; the callee can write
   * into it.
   */
  public abstract void onNestedPreScroll(ViewParent paramViewParent, View paramView, int paramInt1, int paramInt2, int[] paramArrayOfInt);

  public abstract boolean onNestedFling(ViewParent paramViewParent, View paramView, float paramFloat1, float paramFloat2, boolean paramBoolean);

  public abstract boolean onNestedPreFling(ViewParent paramViewParent, View paramView, float paramFloat1, float paramFloat2);
}
