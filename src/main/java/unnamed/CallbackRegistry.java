/*
 * Collects one PendingRequest per register call, each pairing a delta array with an
 * AnimatorWrapper. Every registered animator gets the same OwnerChangeListener, created once for
 * this registry, as its animation listener.
 */
package unnamed;

import java.util.ArrayList;

final class CallbackRegistry {
    final ArrayList entries;
    private final ChangeListener changeListener;
    PendingRequest pendingRequest;
    AnimatorWrapper owner;

    CallbackRegistry() {
        this.entries = new ArrayList();
        this.pendingRequest = null;
        this.owner = null;
        this.changeListener = new OwnerChangeListener(this);
    }

    public final void register(int[] deltas, AnimatorWrapper animator) {
        PendingRequest request = new PendingRequest(deltas, animator);
        animator.setAnimationListener(this.changeListener);
        this.entries.add(request);
    }
}
