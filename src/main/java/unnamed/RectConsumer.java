/*
 * Single-method callback that receives a Rect.
 */
package unnamed;

import android.graphics.Rect;

public interface RectConsumer {
	void accept(Rect rect);
}
