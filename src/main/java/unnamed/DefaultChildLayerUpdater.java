/*
 * Handles a panel change by asking for the child's area in the pane, from its left and top to its
 * right and bottom, to be redrawn on the next animation frame.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

public class DefaultChildLayerUpdater implements PanelCallback {
    @Override
    public void onPanelChanged(SlidingPaneLayout pane, View view) {
        ViewCompat.postInvalidateOnAnimation(pane, view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
