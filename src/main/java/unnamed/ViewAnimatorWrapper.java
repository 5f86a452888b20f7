/*
 * Adapts a view's ViewPropertyAnimator to the ViewAnimator type and holds the animator only
 * weakly. Each setter fetches the animator, applies the value if it is still reachable and
 * otherwise does nothing. Every setter returns this, so calls can be chained.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

final class ViewAnimatorWrapper extends ViewAnimator {
    private final WeakReference<ViewPropertyAnimator> animatorRef;

    ViewAnimatorWrapper(View view) {
        // view.animate() is called once, here; every later setter works on that same animator as
        // long as the reference holds.
        animatorRef = new WeakReference<ViewPropertyAnimator>(view.animate());
    }

    @Override
    public final ViewAnimator setDuration(long duration) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.setDuration(duration);
        }

        return this;
    }

    @Override
    public final ViewAnimator setListener(AnimationListener listener) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            // A null listener clears the animator's listener. Otherwise, events go through an
            // AnimatorForwarder that is given this wrapper and the listener.
            if (listener == null) {
                animator.setListener(null);
            } else {
                animator.setListener(new AnimatorForwarder(this, listener));
            }
        }

        return this;
    }

    @Override
    public final ViewAnimator setAlpha(float alpha) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.alpha(alpha);
        }

        return this;
    }

    @Override
    public final ViewAnimator setTranslationY(float y) {
        ViewPropertyAnimator animator = this.animatorRef.get();
        if (animator != null) {
            animator.translationY(y);
        }

        return this;
    }
}
