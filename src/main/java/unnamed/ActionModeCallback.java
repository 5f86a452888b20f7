/*
 * Declares the four callbacks an action mode calls as it is created, prepared, has an item clicked
 * and is destroyed.
 */
package unnamed;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
	public boolean onCreateActionMode(ActionMode mode, Menu menu);

	public boolean onPrepareActionMode(ActionMode mode, Menu menu);

	public boolean onActionItemClicked(ActionMode mode, MenuItem item);

	public void onDestroyActionMode(ActionMode mode);
}
