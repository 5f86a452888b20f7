/*
 * Runnable that, when run, removes the item's component from the parent's connections collection.
 */
package unnamed;

final class ListRemover implements Runnable
{
	final AddOnHost parent;
	final AddonConnectionState item;

	ListRemover(final AddOnHost parent, final AddonConnectionState item)
	{
		super();
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void run()
	{
		this.parent.connections.remove(this.item.component);
	}
}
