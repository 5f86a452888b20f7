package unnamed;

import android.app.Activity;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blSwitchPreference;

/**
 * Listener for a switch preference. It stores the new on/off state for filter slot 2, refreshes
 * the screen filter and its summary, and checks the usage permission when the switch is turned on.
 */
final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {

    final PrefPageController host;

    PreferenceChangeHandler(PrefPageController host) {
        this.host = host;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object enabled) {
        // The new value must be a Boolean, as a switch preference supplies.
        final boolean isEnabled = (Boolean) enabled;
        final Activity activity = host.getActivity();
        ScreenFilterPrefs.setEnabled(activity, 2, isEnabled);
        ScreenFilterController.refresh(activity);
        PrefPageController.updateFilterSummary(host, (blSwitchPreference) preference, 2);
        if (isEnabled) {
            // The host's activity must be a PrefWnd for this cast.
            PrefPageController.checkUsagePermission((PrefWnd) host.getActivity());
        }
        // Returning true lets the preference keep the new value.
        return true;
    }
}
