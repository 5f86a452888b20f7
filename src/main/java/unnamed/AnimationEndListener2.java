package unnamed;

import android.view.animation.Animation;

final class AnimationEndListener2 extends AnimationListenerAdapter {
    
    final AnimationOwner owner;
    final boolean enabled;
    final AnimationCallback callback;

    AnimationEndListener2(AnimationOwner owner, AnimationCallback callback) {
        super();
        this.owner = owner;
        // Always false here, so the visibility change below always receives false.
        enabled = false;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.animationState = 0;
        // Resets the owner's state to 0 and applies visibility 8, the value of View.GONE, then
        // tells the callback that the hide has finished.
        owner.target.applyVisibility(8, enabled);
        callback.onFinished();
    }
}
