/*
 * Switch preference listener for filter index 3. It stores the new on or off value, refreshes the
 * screen filter and updates the switch's summary. When the switch is turned on, it also runs the
 * usage-permission check on the host activity. It always returns true, so the change is kept.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blSwitchPreference;

final class SwitchPreferenceListener implements Preference.OnPreferenceChangeListener {
    final PrefPageController prefsFragment;
    SwitchPreferenceListener(PrefPageController prefsFragment) {
        super();
        this.prefsFragment = prefsFragment;
        return;
    }

    @Override
    final public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean enabled = ((Boolean) newValue).booleanValue();
        int filterIndex = 3;
        Activity activity = this.prefsFragment.getActivity();
        ScreenFilterPrefs.setEnabled(activity, filterIndex, enabled);
        ScreenFilterController.refresh(activity);
        PrefPageController.updateFilterSummary(this.prefsFragment, (blSwitchPreference) preference, filterIndex);
        if(enabled) {
            // The host activity must be a PrefWnd, or this cast fails.
            PrefPageController.checkUsagePermission((PrefWnd) this.prefsFragment.getActivity());
        }
        return true;
    }
}
