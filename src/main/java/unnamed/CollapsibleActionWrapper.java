/*
 * Lets a platform action view that reacts to expand and collapse be used where the support
 * library's CollapsibleActionView is expected, by holding the view as a child and forwarding both
 * callbacks to it.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

final class CollapsibleActionWrapper extends FrameLayout implements android.support.v7.view.CollapsibleActionView {
    final CollapsibleActionView collapsible;

    CollapsibleActionWrapper(View wrapped) {
        super(wrapped.getContext());

        // The cast throws ClassCastException if the view does not implement the platform
        // interface.
        collapsible = (CollapsibleActionView) wrapped;
        addView(wrapped);
    }

    @Override
    public final void onActionViewExpanded() {
        collapsible.onActionViewExpanded();
    }

    @Override
    public final void onActionViewCollapsed() {
        collapsible.onActionViewCollapsed();
    }
}
