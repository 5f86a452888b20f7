/*
 * Looks up a child view by id under parent, returning null when parent is null.
 */
package unnamed;

import android.view.View;

public final class ViewFinder {
    public static final View findView(View parent, int viewId) {
        try {
            return (parent != null) ? parent.findViewById(viewId) : null;
        } catch (ClassCastException e) {
            throw e;
        }
    }
}
