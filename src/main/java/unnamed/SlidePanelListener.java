/*
 * When the sliding pane reports a panel change, applies the paint held in the child's
 * WeightedLayoutParams as its layer paint. The cast requires every child to use those params.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

public final class SlidePanelListener extends DefaultChildLayerUpdater {
    @Override
    public final void onPanelChanged(SlidingPaneLayout slidingPaneLayout, View view) {
        ViewCompat.setLayerPaint(view, ((WeightedLayoutParams) view.getLayoutParams()).paint);
    }
}
