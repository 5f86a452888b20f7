/*
 * Animation listener that moves owner.target's value from its value at the first frame to what
 * currentValue() returned at that moment, scaled by the animator's fraction.
 */
package unnamed;

abstract class ValueAnimationListener extends AnimationBase implements TextInputListener {

    final AnimationOwner owner;

    private ValueAnimationListener(AnimationOwner owner) {
        super();
        this.owner = owner;
    }

    ValueAnimationListener(AnimationOwner owner, byte ignored) {
        this(owner);
    }

    private boolean started;
    private float startValue;
    private float endValue;

    protected abstract float currentValue();

    @Override
    public final void onAnimationUpdate(final AnimatorWrapper animatorWrapper) {
        // Both endpoints are captured on the first update rather than at construction, so any
        // change to the target made before the animation starts is picked up.
        if(!started) {
            startValue = owner.target.value;
            endValue = currentValue();
            started = true;
        }

        owner.target.setValue(startValue + (endValue - startValue)
                * animatorWrapper.animator.getFraction());
    }

    @Override
    public final void onAnimationEnd(AnimatorWrapper a) {
        // If no update ran, the value jumps straight to currentValue(). Clearing started lets the
        // next run capture fresh endpoints.
        owner.target.setValue(started ? endValue : currentValue());
        started = false;
    }
}
