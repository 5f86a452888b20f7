/*
 * Each tap on the preference sends one broadcast from the fragment's activity, so the alert can be
 * tried without waiting for a low battery.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.se.SmartExtBatteryAlarmRecv;

/**
 * Sends the low-battery alert to the watch now, through the same receiver the alarm reaches.
 */
final class TestClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment2 fragment;

    TestClickListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context ctx = fragment.getActivity();
        Intent intent = new Intent("com.lorsaza.gphone.aDataOnOff.se.ActionLowBattery");
        // Naming the class makes the intent explicit, so it goes only to SmartExtBatteryAlarmRecv
        // and reaches it whatever that receiver registers for.
        intent.setClass(ctx, SmartExtBatteryAlarmRecv.class);
        ctx.sendBroadcast(intent);
        // True tells the preference framework the click is handled.
        return true;
    }
}
