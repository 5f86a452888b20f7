/*
 * Exercises the watch settings fragment by calling its preference listeners directly. Turning the
 * low-battery alert on puts an AlarmEntry at key 100 in the app's battery alarm scheduler with
 * priority 30. A new level changes that entry's priority, and turning the alert off removes the
 * entry. Clearing all events first shows a dialog, and the success toast appears only after its
 * positive button is clicked.
 */
package com.lorsaza.gphone.aDataOnOff.se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.aDataOnOff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlarmEntry;
import unnamed.AppContext;
import unnamed.SettingsFragment2;

/** The watch settings schedule the watch's low-battery alarm at the chosen level, and cancel it. */
@RunWith(RobolectricTestRunner.class)
public class SmartExtPrefWndTest {
    @Test
    public void alertSettingsScheduleTheAlarm() {
        SmartExtPrefWnd wnd = Robolectric.buildActivity(SmartExtPrefWnd.class).setup().get();
        SettingsFragment2 fragment = (SettingsFragment2) wnd.getSupportFragmentManager().findFragmentById(R.id.container);
        Preference enable = fragment.findPreference("se_low_battery_noty_enable");
        Preference level = fragment.findPreference("se_low_battery_noty_level");

        enable.getOnPreferenceChangeListener().onPreferenceChange(enable, true);
        // A change listener runs before the preference stores its value, so the test stores true
        // itself, as the preference would after the listener accepts the change.
        enable.getSharedPreferences().edit().putBoolean("se_low_battery_noty_enable", true).commit();
        AlarmEntry alarm = (AlarmEntry) AppContext.getInstance().getBatteryAlarmScheduler().alarms.get(100);
        assertEquals(30, alarm.priority);

        level.getOnPreferenceChangeListener().onPreferenceChange(level, 40);
        // The assertion reads the entry fetched earlier, so the level change has to update that
        // same object in place.
        assertEquals(40, alarm.priority);

        enable.getOnPreferenceChangeListener().onPreferenceChange(enable, false);
        assertNull(AppContext.getInstance().getBatteryAlarmScheduler().alarms.get(100));
    }

    /** Clearing the watch's events asks first; only its OK clears them. */
    @Test
    public void clearEventsAsksFirst() throws Exception {
        SmartExtPrefWnd wnd = Robolectric.buildActivity(SmartExtPrefWnd.class).setup().get();
        SettingsFragment2 fragment = (SettingsFragment2) wnd.getSupportFragmentManager().findFragmentById(R.id.container);
        Preference clear = fragment.findPreference("se_clear_all_events");
        clear.getOnPreferenceClickListener().onPreferenceClick(clear);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(ShadowToast.getLatestToast());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast does not come synchronously with the click, so the loop polls up to 100 times
        // at 20 ms, about two seconds, and idles the looper on each pass.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pref_se_clear_all_events_ok),
                ShadowToast.getTextOfLatestToast());
    }
}
