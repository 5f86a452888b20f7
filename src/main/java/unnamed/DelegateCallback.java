/*
 * Adapts an AppCompatDelegateImplV9 to UpdateCallback: each dispatchUpdate call is passed straight
 * to the delegate's ك method, with no other work.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegateImplV9;

public final class DelegateCallback
    implements UpdateCallback {

    final AppCompatDelegateImplV9 delegate;

    public DelegateCallback(AppCompatDelegateImplV9 appcompatdelegateimplv9) {
        delegate = appcompatdelegateimplv9;
    }

    @Override
    public final void dispatchUpdate() {
        delegate.ك();
    }
}
