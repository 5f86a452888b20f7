/*
 * Callback that receives a SlidingPaneLayout and a View when its panel changes.
 */
package unnamed;

import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

public interface PanelCallback {
    void onPanelChanged(SlidingPaneLayout slidingPaneLayout, View view);
}
