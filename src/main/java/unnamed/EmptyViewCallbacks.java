package unnamed;

import android.view.View;

/**
 * This class can be used to provide a convenient default implementation.It simply
 * does nothing when the callback method is invoked.
 */
class EmptyViewCallbacks implements ViewCallback {

    /**
     * Subclasses override only the callbacks they need; the others stay empty.
     */
    @Override
    public void onViewClicked(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onViewAttached(View view) {
    }
}
