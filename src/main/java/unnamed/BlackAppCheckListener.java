/*
 * Handles the black-app on/off switch. It stores the new enabled flag, tells the background
 * receiver, refreshes the fragment's enabled state, and may ask for usage access when the feature
 * is switched on.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.ba.BlackAppWnd;
import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeRecv;

public final class BlackAppCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BlackAppWnd blackAppWnd;

    public BlackAppCheckListener(BlackAppWnd blackAppWnd) {
        this.blackAppWnd = blackAppWnd;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The entry is saved before the receiver is notified and the fragment is refreshed.
        final BlackAppsState entry = BlackAppWnd.getAppPrefs(this.blackAppWnd);
        entry.enabled = isChecked;
        BlackAppsStorage.save(this.blackAppWnd, entry);
        DontKillMeRecv.sendBackgroundAppRequest(this.blackAppWnd, isChecked);
        BlackAppWnd.getBlackAppFragment(this.blackAppWnd).refreshEnabledState();

        // The dialog appears only when switching on, on API 21 or later, while usage access is
        // missing and the usage settings screen can be opened.
        if (isChecked && DeviceInfo2.isAtLeast(21) && !UsageAccessHelper.hasUsageAccess(this.blackAppWnd) && UsageAccessHelper.canOpenUsageSettings(this.blackAppWnd)) {
            String title = this.blackAppWnd.getString(R.string.pref_black_app_title);
            String msg = this.blackAppWnd.getString(R.string.no_usage_permission);
            String posTitle = this.blackAppWnd.getString(R.string.allow);
            String negTitle = this.blackAppWnd.getString(android.R.string.cancel);
            DialogHelper.show(this.blackAppWnd, "no_usage_permission", title, msg, posTitle, negTitle);
        }
    }
}
