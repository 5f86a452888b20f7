/*
 * Contract for creating an ItemHolder from saved state, resetting, and binding items.
 */
package unnamed;

import android.os.Bundle;

public interface ActionCallback {
	ItemHolder create(Bundle savedInstanceState);
	void reset();
	void bind(ItemHolder holder, Object item);
}
