package unnamed;

import android.view.LayoutInflater;

/**
 * Creates item views with an inflater and binds them.
 */
interface ViewFactory {
	ItemView createView(LayoutInflater inflater);
	
	void bindView(LayoutInflater inflater, ItemView listItem);
}
