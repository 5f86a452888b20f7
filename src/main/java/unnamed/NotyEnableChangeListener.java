/*
 * Preference change handler of the watch alert switch; it reads the new value and the app's
 * enabled state to choose between scheduling and cancelling.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtBatteryAlarmRecv;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtPrefWnd;

/**
 * Turning the watch's low-battery alert on schedules its alarm at the stored level; turning it off
 * cancels the alarm.
 */
final class NotyEnableChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment2 fragment;

    NotyEnableChangeListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Context ctx = fragment.getActivity();
        // The alarm is scheduled only while the app itself is enabled; switching on while the app
        // is disabled cancels instead.
        if ((Boolean) newValue && PrefWnd.isAppEnabled(ctx)) {
            SmartExtBatteryAlarmRecv.scheduleLowBatteryAlarm(ctx, SmartExtPrefWnd.getLowBatteryLevel(ctx));
        } else {
            SmartExtBatteryAlarmRecv.cancelLowBatteryAlarm(ctx);
        }
        // True lets the new value be stored.
        return true;
    }
}
