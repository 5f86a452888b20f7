/*
 * Maps a rectangle from a descendant view's coordinates into a parent's, then shifts it by the
 * view's own scroll offsets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

final class ViewRectOffsetter implements RectOffsetter {
    ViewRectOffsetter() {
        super();
    }

    @Override
    public void offsetRectToParent(ViewGroup parent, View view, Rect rect) {
        parent.offsetDescendantRectToMyCoords(view, rect);
        rect.offset(view.getScrollX(), view.getScrollY());
    }
}
