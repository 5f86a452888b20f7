package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * This is the callback set for an action mode: create, prepare, item clicks and teardown.
 */
public interface ActionModeCallback {
	public boolean onCreateActionMode(ActionModeCallback2 mode, Menu menu);

	public boolean onPrepareActionMode(ActionModeCallback2 mode, Menu menu);

	public boolean onActionItemClicked(ActionModeCallback2 mode, MenuItem item);

	public void onDestroyActionMode(ActionModeCallback2 mode);
}
