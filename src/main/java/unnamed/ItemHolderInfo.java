/*
 * Groups a host with a view pool, a lock state and an item list that are new for each instance;
 * view starts null.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ItemHolderInfo {
	public ViewPool viewPool;
	public CacheLock state;
	public ArrayList items;
	public View view;
	final HolderHost host;

	public ItemHolderInfo(final HolderHost host) {
		this.host = host;
		this.state = new CacheLock();
		this.items = new ArrayList();
		this.viewPool = new ViewPool();
	}
}
