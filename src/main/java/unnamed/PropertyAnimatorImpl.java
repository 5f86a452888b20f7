/*
 * Animates float properties of one View through its ViewState. Each property call records a start
 * value and delta as a PendingProperty, then posts animationRunner to the view. Reposting means
 * calls made before the next frame share one animation. startAnimation moves that batch into a new
 * FloatValueAnimator, stored in animators with a bit mask of its properties, and applies any
 * stored duration, delay and interpolator. Each property is one bit from 1 to 512, and setValue
 * writes computed values back through the matching ViewState setter.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class PropertyAnimatorImpl extends ViewAnimator {
    long duration;
    /**
     * Only when set does startAnimation apply duration; otherwise the value animator keeps its own
     * default.
     */
    boolean hasDuration;
    long startDelay;
    boolean hasStartDelay;
    boolean hasInterpolator;
    Interpolator interpolator;
    AnimationListener listener;
    AnimatorEventListener updateListener;
    /**
     * PendingProperty entries gathered since the last start; emptied each time startAnimation
     * runs.
     */
    ArrayList pendingBundles;
    private Runnable animationRunner;
    /**
     * Maps each running animator to an IndexedList holding its property mask and PendingProperty
     * entries.
     */
    HashMap animators;
    /**
     * Held weakly so the animator does not keep the view alive; once it is cleared, no runner is
     * posted.
     */
    final WeakReference viewRef;
    final ViewState viewProps;

    /**
     * Clears the stored listener and always returns null.
     */
    static AnimationListener clearListener(PropertyAnimatorImpl impl) {
        impl.listener = null;
        return null;
    }

    // Moves all pending property changes into one new running animation.
    static void startAnimation(PropertyAnimatorImpl impl) {
        FloatValueAnimator valueAnimator = FloatValueAnimator.ofFloat(1.0f);
        // Cloning before clearing means properties requested from now on form a new batch instead
        // of joining this one.
        ArrayList bundles = (ArrayList) impl.pendingBundles.clone();
        impl.pendingBundles.clear();
        int count = bundles.size();
        int mask = 0;
        // ORs the property bits of the batch, e.g. alpha (1) plus translationY (512) gives mask
        // 513.
        for (int i = 0; i < count; i++) {
            mask |= ((PendingProperty) bundles.get(i)).property;
        }
        impl.animators.put(valueAnimator, new IndexedList(mask, bundles));
        // The same AnimatorEventListener receives both per-frame updates and lifecycle events.
        valueAnimator.addUpdateListener((FrameUpdateListener) impl.updateListener);
        valueAnimator.addListener((AnimationListener) impl.updateListener);
        if (impl.hasStartDelay) {
            valueAnimator.startDelay = impl.startDelay;
        }
        if (impl.hasDuration) {
            valueAnimator.setDuration(impl.duration);
        }
        if (impl.hasInterpolator) {
            valueAnimator.setInterpolator(impl.interpolator);
        }
        valueAnimator.start();
    }

    PropertyAnimatorImpl(View view) {
        super();
        this.hasDuration = false;
        this.startDelay = 0L;
        this.hasStartDelay = false;
        this.hasInterpolator = false;
        this.listener = null;
        this.updateListener = new AnimatorEventListener(this, ((byte) 0));
        this.pendingBundles = new ArrayList();
        this.animationRunner = new FrameRunnable(this);
        this.animators = new HashMap();
        this.viewRef = new WeakReference(view);
        this.viewProps = ViewState.forView(view);
    }

    @Override
    public ViewAnimator alpha(float value) {
        this.animateProperty(1, value);
        return this;
    }

    @Override
    public ViewAnimator duration(long duration) {
        // Zero is accepted; only a negative duration throws.
        if (duration < 0L) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " + duration);
        }

        this.hasDuration = true;
        this.duration = duration;
        return this;
    }

    @Override
    public ViewAnimator setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ViewAnimator translationY(float translationY) {
        this.animateProperty(512, translationY);
        return this;
    }

    /**
     * Takes the current value as the start, removes this property from a running animation that
     * drives it, and queues the change for the next posted start.
     */
    private void animateProperty(int property, float value) {
        float getter;
        // Property bits not listed start from 0.
        switch (property) {
            case 1: {
                getter = this.viewProps.alpha;
                break;
            }
            case 2: {
                getter = this.viewProps.scaleX;
                break;
            }
            case 4: {
                getter = this.viewProps.scaleY;
                break;
            }
            case 8: {
                getter = this.viewProps.rotation;
                break;
            }
            case 16: {
                getter = this.viewProps.rotationX;
                break;
            }
            case 32: {
                getter = this.viewProps.rotationY;
                break;
            }
            case 64: {
                getter = this.viewProps.pivotX;
                break;
            }
            case 128: {
                getter = this.viewProps.getPivotY();
                break;
            }
            case 256: {
                getter = this.viewProps.getTranslationX();
                break;
            }
            case 512: {
                getter = this.viewProps.translationY;
                break;
            }
            default:
                getter = 0.0f;
        }
        // e.g. current alpha 0.25 animated to 1.0 gives delta 0.75.
        float delta = value - getter;
        Animator animator = null;
        if (this.animators.size() > 0) {
            Iterator iterator = this.animators.keySet().iterator();
            do {
                if (iterator.hasNext()) {
                    Animator animator2 = (Animator) iterator.next();
                    IndexedList indexedList = (IndexedList) this.animators.get(animator2);
                    // Skips animators whose mask lacks this bit or that have no entry list.
                    if ((indexedList.index & property) == 0 || indexedList.items == null) {
                        continue;
                    }

                    int count = indexedList.items.size();
                    int i = 0;
                    search:
                    {
                        while (i < count) {
                            if (((PendingProperty) indexedList.items.get(i)).property == property) {
                                // Dropping the entry and its bit stops that animator from driving
                                // this property.
                                indexedList.items.remove(i);
                                indexedList.index &= ~property;
                                // i is reused as a found flag: 1 after removal, 0 when no entry
                                // matched.
                                i = 1;
                                break search;
                            }
                            ++i;
                        }
                        i = 0;
                    }
                    // An animator keeps running if it still has other properties; only one left
                    // with none is picked for cancelling.
                    if ((i == 0) || indexedList.index != 0) {
                        continue;
                    }

                    animator = animator2;
                    break;
                }
                // Reached once the iterator is exhausted without emptying an animator.
                animator = null;
                break;
            }
            while (true);
        }
        if (animator != null) {
            animator.cancel();
        }

        PendingProperty pendingProp = new PendingProperty(property, getter, delta);
        this.pendingBundles.add(pendingProp);
        View v = (View) this.viewRef.get();
        if (v != null) {
            // Removing before posting keeps one runner queued, so chained calls such as alpha then
            // translationY start a single animation.
            v.removeCallbacks(this.animationRunner);
            v.post(this.animationRunner);
        }
    }

    /**
     * Writes one animated value through the ViewState setter for the given bit; unknown bits are
     * ignored.
     */
    static void setValue(PropertyAnimatorImpl impl, int property, float value) {
        switch (property) {
            case 1: {
                impl.viewProps.setAlpha(value);
                break;
            }
            case 2: {
                impl.viewProps.setScaleX(value);
                break;
            }
            case 4: {
                impl.viewProps.setScaleY(value);
                break;
            }
            case 8: {
                impl.viewProps.setRotation(value);
                break;
            }
            case 16: {
                impl.viewProps.setRotationX(value);
                break;
            }
            case 32: {
                impl.viewProps.setRotationY(value);
                break;
            }
            case 64: {
                impl.viewProps.setPivotX(value);
                break;
            }
            case 128: {
                impl.viewProps.setPivotY(value);
                break;
            }
            case 256: {
                impl.viewProps.setTranslationX(value);
                break;
            }
            case 512: {
                impl.viewProps.setTranslationY(value);
                break;
            }
            default:
                break;
        }
    }
}
