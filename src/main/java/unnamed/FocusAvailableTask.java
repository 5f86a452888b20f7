/*
 * Runnable that reports the host's list view to itself as a newly focusable view.
 */
package unnamed;

final class FocusAvailableTask implements Runnable 
{
	final FocusHost host;
	
	FocusAvailableTask(final FocusHost host) 
	{
		super();
		this.host = host;
	}
	
	@Override
	public final void run() 
	{
		this.host.listView.focusableViewAvailable(this.host.listView);
	}
}
