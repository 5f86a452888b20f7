/*
 * Handles the two-argument start request. When the owner's handlesActionMode flag is set, a
 * primary-type request is built by the inherited startActionMode; every other request goes to the
 * superclass.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Window;

class ActionModeWindowCallbackV2 extends ActionModeWindowCallback {
    final NightModeWindowDelegate owner;

    ActionModeWindowCallbackV2(NightModeWindowDelegate nightModeWindowDelegate,
                               Window.Callback callback) {
        super(nightModeWindowDelegate, callback);
        owner = nightModeWindowDelegate;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        if (owner.handlesActionMode) {
            switch (type) {
                case ActionMode.TYPE_PRIMARY:
                    return startActionMode(callback);
            }
        }
        return super.onWindowStartingActionMode(callback, type);
    }

    /**
     * The one-argument form returns null here instead of using the parent's handling.
     */
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }
}
