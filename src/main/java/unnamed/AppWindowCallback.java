/*
 * Wraps a Window.Callback, forwarding calls through CallbackWrapper while letting keyHandler see
 * key events, shortcuts and panel open or close. Plain key events reach keyHandler first, but
 * shortcuts reach the wrapped callback first. For feature 0 panels, menus that are not MenuBuilder
 * instances are refused before the wrapped callback sees them.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

class AppWindowCallback extends CallbackWrapper {
    final CallbackHandler keyHandler;

    AppWindowCallback(CallbackHandler helper, Window.Callback callback) {
        super(callback);
        this.keyHandler = helper;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The wrapped callback sees the event only when handleKeyEvent returns false.
        return this.keyHandler.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        // This is the opposite order to dispatchKeyEvent: keyHandler is asked only if the wrapped
        // callback leaves the shortcut unhandled.
        return super.dispatchKeyShortcutEvent(event) || this.keyHandler.handleKeyShortcut(event.getKeyCode(), event);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return featureId == 0 && !(menu instanceof MenuBuilder) ? false : super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * The empty body means content changes never reach the wrapped callback.
     */
    @Override
    public void onContentChanged() {
    }

    @Override
    public boolean onPreparePanel(int featureId, View parent, Menu menu) {
        MenuBuilder builder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;

        boolean superResult;
        if (featureId == 0 && builder == null) {
            superResult = false;
        } else {
            if (builder != null) {
                // preparingMenu is true only while the wrapped callback prepares this menu.
                builder.preparingMenu = true;
            }

            superResult = super.onPreparePanel(featureId, parent, menu);
            if (builder != null) {
                builder.preparingMenu = false;
            }
        }

        return superResult;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        super.onMenuOpened(featureId, menu);
        this.keyHandler.onPanelOpened(featureId);
        // Reports the menu as opened whatever the wrapped callback returned.
        return true;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        this.keyHandler.onPanelClosed(featureId);
    }
}
