/*
 * Creates, measures, draws and queries a view that is held as a plain Object, with boolean results
 * reporting whether drawing and alpha were applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Interface for non-API helper class for view.
 */
interface ViewHelper {
	Object createView(Context context);
	void measure(Object view, int availableWidth, int availableHeight);
	
	boolean drawTo(Object view, Canvas canvas);
	boolean applyAlpha(Object view, float alpha);
	
	boolean isEnabled(Object view);
	boolean isAttached(Object view);
}
