/*
 * Relays view callbacks to an AnimationHost; setPending stores an animation on the host and a
 * count here. onViewDetached clears the host's pending animation and passes startCount back to the
 * host, unless onViewAttached has set cancelled since the last onViewClicked reset it.
 */
package unnamed;

import android.view.View;

public final class ViewAnimatorListener3 implements ViewCallback {
    final AnimationHost owner;
    int startCount;
    private boolean cancelled;

    protected ViewAnimatorListener3(AnimationHost host) {
        this.owner = host;
        this.cancelled = false;
    }

    public final ViewAnimatorListener3 setPending(ViewAnimation animation, int count) {
        this.owner.pending = animation;
        this.startCount = count;
        return this;
    }

    @Override
    public final void onViewClicked(View view) {
        AnimationHost.access$000(this.owner);
        this.cancelled = false;
    }

    @Override
    public final void onViewDetached(View view) {
        if (!this.cancelled) {
            this.owner.pending = null;
            AnimationHost.access$100(this.owner, this.startCount);
        }
    }

    @Override
    public final void onViewAttached(View view) {
        this.cancelled = true;
    }
}
