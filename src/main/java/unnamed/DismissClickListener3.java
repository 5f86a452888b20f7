/*
 * Click handler that tears down the host's floating panel: it hides the container, dismisses the
 * host dialog or else passes the container's parent view to aan, empties the container and
 * releases the panel.
 */
package unnamed;

import android.view.View;

final class DismissClickListener3 extends AnimationEndListener {
    final ActionModeCallbackImpl owner;

    DismissClickListener3(ActionModeCallbackImpl owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.host.container.setVisibility(View.GONE);
        if(owner.host.dialog != null) {
            owner.host.dialog.dismiss();
        } else if(owner.host.container.getParent() instanceof View) {
            aan.鱨((View) owner.host.container.getParent());
        }
        owner.host.container.removeAllViews();
        // The view callback is cleared while the panel is still reachable, because the next line
        // drops the only reference to it.
        owner.host.panel.setViewCallback(null);
        owner.host.panel = null;
    }
}
