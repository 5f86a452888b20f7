/*
 * Keeps a cascading popup lined up with its anchor: on each layout pass it shows every open menu
 * level again, or dismisses the popup once the anchor is gone or hidden.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CascadingPopup popup;

    PopupLayoutListener(CascadingPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onGlobalLayout() {
        if (!popup.isShowing())
            return;
        if (popup.showingMenus.size() <= 0)
            return;
        // Modal popups are left as they are, and only the first menu's config is checked for this.
        if (((SessionHolder) popup.showingMenus.get(0)).config.modal)
            return;
        View parent = popup.anchorView;
        if (parent != null && parent.isShown()) {
            for (SessionHolder sh : (List<SessionHolder>) popup.showingMenus) {
                sh.config.show();
            }
        } else {
            popup.dismiss();
        }
    }
}
