// Part of the stand-in for the drag-sort list library (not served), see SlidingPanel: makes the
// view that floats under the finger while a row is dragged.
package unnamed;

import android.view.View;

public interface FloatManager {
	View onCreateFloatView(int position);

	void onDestroyFloatView(View floatView);
}
