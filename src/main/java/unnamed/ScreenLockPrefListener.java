/*
 * Handles toggling the auto screen-off preference: it logs the choice, then requests device-admin
 * activation when switched on or removes the admin when switched off.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;

final class ScreenLockPrefListener implements Preference.OnPreferenceChangeListener {
    final PrefPageController prefFragment;

    ScreenLockPrefListener(PrefPageController pf) {
        this.prefFragment = pf;
    }

    @Override
    public final boolean onPreferenceChange(Preference pref, Object objVal) {
        boolean z = true;
        boolean set = (Boolean) objVal;
        Activity activity = this.prefFragment.getActivity();
        Logger.log(activity, "user " + (set ? "" : "de") + "activate auto scr off");
        if (set) {
            ScreenLockDeviceAdminRecv2.requestAdminActivation(activity, 3);
        } else {
            ScreenLockDeviceAdminRecv2.removeAdmin(activity);
        }
        // Returns false when switching on, so the preference does not store the new value yet, and
        // true when switching off, so the change is saved.
        if (set) {
            z = false;
        }
        return z;
    }
}
