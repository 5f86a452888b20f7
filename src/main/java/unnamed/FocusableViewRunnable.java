/*
 * Runnable that tells the host's list view that the list view itself is an available focusable
 * view; posting it delays that call until it runs.
 */
package unnamed;

final class FocusableViewRunnable
  implements Runnable
{
  final FocusHost host;

  FocusableViewRunnable(FocusHost paramFocusHost)
  {
    this.host = paramFocusHost;
  }

  @Override
  public final void run()
  {
    this.host.listView.focusableViewAvailable(this.host.listView);
  }
}
