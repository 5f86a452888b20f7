package unnamed;

import android.view.View;

/**
 * Subclasses supply the view that is built on each createView call.
 */
public abstract class ViewSupplier {

    /**
     * Create and return the view.
     */
    public abstract View createView();
}
