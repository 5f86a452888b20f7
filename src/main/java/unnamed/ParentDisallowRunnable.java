/*
 * Runnable that asks the host's target view's parent to stop intercepting touch events, for
 * example so the child keeps a drag.
 */
package unnamed;

import android.view.ViewParent;

final class ParentDisallowRunnable
  implements Runnable
{
  final TouchInterceptHost host;

  ParentDisallowRunnable(TouchInterceptHost paramTouchInterceptHost)
  {
    this.host = paramTouchInterceptHost;
  }

  @Override
  public final void run()
  {
    ViewParent localViewParent = this.host.targetView.getParent();
    // A detached view has no parent, so nothing is requested.
    if (localViewParent != null)
      localViewParent.requestDisallowInterceptTouchEvent(true);
  }
}
