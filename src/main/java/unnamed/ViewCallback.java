/*
 * Receives attach, detach and click notifications, each passing the view concerned.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewClicked(View view);
}
