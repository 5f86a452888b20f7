package unnamed;

import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

/**
 * Runnable that clears a child's layer and hands the child to the layout's 鷛 method, then removes
 * itself from the layout's 囆 collection.
 */
public final class LayerResetTask implements Runnable {
	final SlidingPaneLayout layout;
	final View view;
	
	public LayerResetTask(SlidingPaneLayout host, View v) {
		layout = host;
		view = v;
	}
	
	@Override public final void run() {
		// Skips the reset if the view was detached or moved meanwhile, but still removes itself
		// below.
		if (view.getParent() == layout) {
			ViewCompatHelper.setLayerType(view, 0, null);
			layout.鷛(view);
		}
		
		layout.囆.remove(this);
	}
}
