// Stand-in for the Sony SmartExtension library: a control extension for hosts that show layouts
// (SmartWatch 2): resume, pause, keys, menu, clicks, display state and stop callbacks.
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class WatchControlBase extends SmartControlBase {
    protected WatchControlBase(Context context, String hostAppPackageName) {
        super(context, hostAppPackageName);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The host ended the control. */
    public void release() {
    }

    /** A key: action (0 press, 1 release) and key code (7 back, 8 options). */
    public void onMenuEvent(int action, int keyCode) {
    }

    public void onMenuItemClick(int menuItemId) {
    }

    public void onSessionReset(ControlEvent event) {
    }

    /** The host asks which display state (0 off, 1 dim, 2 on, 3 auto) the control wants. */
    public void onScreenStateRequest(int screenState) {
    }

    /** The watch's display went on or off. */
    public void setScreenOn(boolean screenOn) {
    }

    protected boolean isHostInstalled() {
        return hasVibrator();
    }

    protected final void activate() {
        startVibrator();
    }

    protected final void deactivate() {
        stopVibrator();
    }

    @Override
    final void onHostIntent(Intent intent) {
        String action = intent.getAction();
        if (RESUME.equals(action)) {
            onResume();
        } else if (PAUSE.equals(action)) {
            onPause();
        } else if (SmartExtServiceBase.CONTROL_STOP.equals(action)) {
            release();
        } else if (KEY_EVENT.equals(action)) {
            onMenuEvent(intent.getIntExtra("key_action", 0), intent.getIntExtra("key_code", 0));
        } else if (MENU_ITEM_SELECTED.equals(action)) {
            onMenuItemClick(intent.getIntExtra("menu_item_id", 0));
        } else if (OBJECT_CLICK_EVENT.equals(action)) {
            onSessionReset(new ControlEvent(intent.getIntExtra("click_type", 0),
                    intent.getIntExtra("layout_reference", 0)));
        } else if (DISPLAY_STATE.equals(action)) {
            int state = intent.getIntExtra("screen_state", 0);
            setScreenOn(state != 0);
            onScreenStateRequest(state);
        }
    }
}
