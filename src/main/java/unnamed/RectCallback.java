/*
 * ChildRectCallback that answers a child-rect request by calling
 * ViewGroupUtils.offsetDescendantRect with the same three arguments.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

final class RectCallback implements ChildRectCallback {
    @Override
    public final void onChildRectRequested(ViewGroup coordinatorLayout, View child, Rect rect) {
        ViewGroupUtils.offsetDescendantRect(coordinatorLayout, child, rect);
    }
}
