/*
 * Window callback wrapper for keyboard shortcut requests. It substitutes the menu of the host's
 * panel 0 when that panel and its menu exist, and otherwise passes the given menu through.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegateImplV9$PanelFeatureState;
import android.view.Menu;
import android.view.Window;

import java.util.List;

final class ShortcutCallbackWrapper extends ActionModeWindowCallbackV2 {
    final AppHost host;

    ShortcutCallbackWrapper(AppHost host, Window.Callback callback) {
        super(host, callback);
        this.host = host;
    }

    @Override
    public final void onProvideKeyboardShortcuts(List list, Menu menu, int i) {
        // Feature id 0 is Window.FEATURE_OPTIONS_PANEL, the options menu panel.
        AppCompatDelegateImplV9$PanelFeatureState state = host.getPanelState(0);
        if (state != null && state.menu != null) {
            super.onProvideKeyboardShortcuts(list, state.menu, i);
        } else {
            super.onProvideKeyboardShortcuts(list, menu, i);
        }
    }
}
