/*
 * Shows the watch-extension settings screen and attaches a change or click listener to each known
 * preference key. getOrAddFragment returns the SettingsFragment2 already in R.id.container, or
 * adds a new one there. onCreate first inflates the screen from R.xml.settings_se_watch, then
 * looks up each key and skips any key the screen does not contain. Each listener is built with
 * this fragment so it can reach the fragment from its callback.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.ProgressPref;
import com.lorsaza.gphone.aDataOnOff.se.SmartExtPrefWnd;

public final class SettingsFragment2 extends PrefScreenFragment {
    /**
     * Returns the app-wide default SharedPreferences for the given context.
     */
    public static SharedPreferences getDefaultPreferences(final Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static SettingsFragment2 getOrAddFragment(final SmartExtPrefWnd context) {
        final FragmentManager fm = context.getSupportFragmentManager();
        SettingsFragment2 f = (SettingsFragment2)fm.findFragmentById(R.id.container);
        if(f == null) {
            f = new SettingsFragment2();
            // commit schedules the transaction rather than running it at once, so the returned
            // fragment may not be attached yet.
            fm.beginTransaction().add(R.id.container, f).commit();
        }
        return f;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findPreference calls below, which search the screen inflated here.
        showPreferenceScreen(R.xml.settings_se_watch, null);
        FragmentActivity activity = getActivity();
        final CheckBoxPreference appEnabled = (CheckBoxPreference)findPreference("app_enabled");
        if(appEnabled != null) {
            appEnabled.setOnPreferenceChangeListener(new AppEnabledChangeListener(this));
        }
        Preference pref = findPreference("se_low_battery_noty_enable");
        if(pref != null) {
            pref.setOnPreferenceChangeListener(new NotyEnableChangeListener(this));
        }
        pref = findPreference("se_low_battery_noty_level");
        if(pref != null) {
            // The cast assumes this key is declared as a ProgressPref; the level is limited to 10
            // to 95 and starts from the value SmartExtPrefWnd.getLowBatteryLevel returns for the
            // activity.
            ProgressPref prog = (ProgressPref)pref;
            prog.descResId = R.string.pref_low_battery_noty_desc;
            prog.setRange(10, 95);
            prog.setProgress(SmartExtPrefWnd.getLowBatteryLevel(activity));
            prog.setOnPreferenceChangeListener(new BatteryAlarmPrefListener(this));
        }
        pref = findPreference("se_low_battery_noty_vibrate");
        if(pref != null) {
            pref.setOnPreferenceChangeListener(new VibrateChangeListener(this));
        }
        pref = findPreference("se_clear_all_events");
        if(pref != null) {
            pref.setOnPreferenceClickListener(new ClearEventsClickListener(this));
        }

        // The entries below follow the same pattern: a key missing from the screen simply gets no
        // click listener.
        pref = findPreference("open_app");
        if(pref != null) {
            pref.setOnPreferenceClickListener(new OpenAppClickListener(this));
        }
        pref = findPreference("share");
        if(pref != null) {
            pref.setOnPreferenceClickListener(new ShareClickListener(this));
        }
        pref = findPreference("more_apps");
        if(pref != null) {
            pref.setOnPreferenceClickListener(new PrefClickListener5(this));
        }
        pref = findPreference("about");
        if(pref != null) {
            pref.setOnPreferenceClickListener(new AboutClickListener(this));
        }
        pref = findPreference("test");
        if(pref != null) {
            pref.setOnPreferenceClickListener(new TestClickListener(this));
        }
    }

}
