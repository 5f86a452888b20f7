/*
 * On animation start, makes the delegate's ك visible, sends an accessibility event and asks
 * ViewCompat to reapply insets to its parent, if it has one; on end, sets ك to full alpha,
 * detaches this listener from the delegate's 饡 and then sets 饡 to null.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegateImplV9;
import android.view.View;

public final class ActionBarAnimListener extends AnimationEndListener {
    final AppCompatDelegateImplV9 delegate;

    ActionBarAnimListener(AppCompatDelegateImplV9 _delegate) {
        delegate = _delegate;
    }

    @Override
    public final void onAnimationStart(View view) {
        delegate.ك.setVisibility(View.VISIBLE);
        delegate.ك.sendAccessibilityEvent(32);
        if (delegate.ك.getParent() != null) {
            ViewCompat.requestApplyInsets((View) delegate.ك.getParent());
        }
    }

    @Override
    public final void onAnimationEnd(View view) {
        ViewCompat.setAlpha(delegate.ك, 1.0F);
        delegate.饡.setListener((ViewAnimatorListener) null);
        delegate.饡 = null;
    }
}
