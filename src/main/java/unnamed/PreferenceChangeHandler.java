package unnamed;

import android.app.Activity;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blSwitchPreference;

final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {

    final PrefPageController host;

    PreferenceChangeHandler(PrefPageController host) {
        this.host = host;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object enabled) {
        final boolean isEnabled = (Boolean) enabled;
        final Activity activity = host.getHostActivity();
        ScreenFilterPrefs.setEnabled(activity, 2, isEnabled);
        PrefChangeNotifier.notifyChanged(activity);
        PrefPageController.access$800(host, (blSwitchPreference) preference, 2);
        if (isEnabled) {
            PrefPageController.access$700((PrefWnd) host.getHostActivity());
        }
        return true;
    }
}
