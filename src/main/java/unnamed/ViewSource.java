/*
 * Supplies a View on demand through getView for callers.
 */
package unnamed;

import android.view.View;

public interface ViewSource {
    View getView();
}
