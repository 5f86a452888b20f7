/*
 * Accessibility delegate for a navigation menu item view: it fills in the default node info and
 * then marks the node checkable from the item's 瓛 flag.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.view.View;

public final class NavigationMenuItemAccessibilityDelegate extends AccessibilityDelegateBase {
    final NavigationMenuItemView itemView;

    public NavigationMenuItemAccessibilityDelegate(NavigationMenuItemView newItem) {
        super();
        this.itemView = newItem;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // Runs after the base call, so this checkable value is the one left on the node.
        nodeInfo.setCheckable(this.itemView.瓛);
    }
}
