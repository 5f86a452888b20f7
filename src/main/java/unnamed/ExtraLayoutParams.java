/*
 * Coordinator layout params that add an anchor view id and an index. Every constructor, including
 * the copying ones, resets them to View.NO_ID and 0, so these two values are never taken from the
 * source params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class ExtraLayoutParams extends CoordinatorLayoutParams {

    public int anchorId;
    public int index;

    public ExtraLayoutParams(int width, int height) {
        super(width, height);
        anchorId = View.NO_ID;
        index = 0;
    }

    public ExtraLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        anchorId = View.NO_ID;
        index = 0;
    }

    public ExtraLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        anchorId = View.NO_ID;
        index = 0;
    }

    public ExtraLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        anchorId = View.NO_ID;
        index = 0;
    }
}
