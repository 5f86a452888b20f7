/*
 * Per-view animation callback for a ViewAnimation. At start it may set layer type 2 and runs a
 * one-shot start action. At end it restores the saved layer type and runs a one-shot end action.
 * Each event is then passed on to a ViewCallback found in the view's tag under key 2113929216, if
 * one is there.
 */
package unnamed;

import android.os.Build;
import android.view.View;

final class ViewAnimatorListener2 implements ViewCallback {

    ViewAnimatorListener2(ViewAnimation animator) {
        mAnimator = animator;
    }

    @Override
    public final void onViewClicked(View view) {
        mAnimEndHandled = false;
        // A layerType of 0 or more is a saved type to restore at the end; -1 means there is none.
        if (mAnimator.layerType >= 0) {
            ViewCompat.setLayerType(view, 2, null);
        }
        if (mAnimator.startAction != null) {
            Runnable action = mAnimator.startAction;
            // The field is cleared before running, so the action runs at most once even if this
            // callback fires again.
            mAnimator.startAction = null;
            action.run();
        }
        // a further callback may be stored in the view's tag
        Object tag = view.getTag(2113929216);
        ViewCallback callback = (tag instanceof ViewCallback) ? (ViewCallback) tag : null;
        if (callback != null) {
            callback.onViewClicked(view);
        }
    }

    @Override
    public final void onViewDetached(View view) {
        if (mAnimator.layerType >= 0) {
            ViewCompat.setLayerType(view, mAnimator.layerType, null);
            // Resetting to -1 stops a later end callback from restoring the layer type a second
            // time.
            mAnimator.layerType = -1;
        }
        // From API 16 every end call is handled. Below 16, mAnimEndHandled skips repeat end calls
        // until the next onViewClicked clears it.
        if (Build.VERSION.SDK_INT >= 16 || !mAnimEndHandled) {
            if (mAnimator.endAction != null) {
                Runnable action = mAnimator.endAction;
                mAnimator.endAction = null;
                action.run();
            }
            Object tag = view.getTag(2113929216);
            ViewCallback callback = (tag instanceof ViewCallback) ? (ViewCallback) tag : null;
            if (callback != null) {
                callback.onViewDetached(view);
            }
            mAnimEndHandled = true;
        }
    }

    @Override
    public final void onViewAttached(View view) {
        // Attach events only forward to the tagged callback; they have no work of their own.
        Object tag = view.getTag(2113929216);
        ViewCallback callback = (tag instanceof ViewCallback) ? (ViewCallback) tag : null;
        if (callback != null) {
            callback.onViewAttached(view);
        }
    }

    boolean mAnimEndHandled;
    final ViewAnimation mAnimator;

}
