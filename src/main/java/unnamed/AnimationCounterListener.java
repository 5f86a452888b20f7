/*
 * Merges the callbacks of all animators in a ViewAnimationBuilder into single calls on the
 * builder's listener, always passing a null view. When the last animator ends, it resets its
 * counters and clears owner.isRunning.
 */
package unnamed;

import android.view.View;

final class AnimationCounterListener extends AnimationEndListener {

    AnimationCounterListener(ViewAnimationBuilder viewAnimationBuilder) {
        this.owner = viewAnimationBuilder;
    }

    @Override
    public final void onViewClicked(View view) {
        // started stops repeat onViewClicked calls from being forwarded until the whole group has
        // ended, so three animators report once.
        if (!this.started) {
            this.started = true;
            if (this.owner.listener != null) {
                this.owner.listener.onViewClicked(null);
            }
        }
    }

    @Override
    public final void onViewDetached(View view) {
        this.finishedCount++;
        // The == test needs animators.size() to stay fixed while running. With three animators,
        // the third onViewDetached forwards the end and resets state for the next run.
        if (this.finishedCount == this.owner.animators.size()) {
            if (this.owner.listener != null) {
                this.owner.listener.onViewDetached(null);
            }
            this.finishedCount = 0;
            this.started = false;
            this.owner.isRunning = false;
        }
    }

    final ViewAnimationBuilder owner;
    private boolean started = false;
    private int finishedCount = 0;

}
