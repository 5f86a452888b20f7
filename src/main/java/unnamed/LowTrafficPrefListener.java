/*
 * Listens for preference changes and rewrites the preference summary from the new value.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.R;

final class LowTrafficPrefListener implements Preference.OnPreferenceChangeListener {

    final PrefPageController owner;

    LowTrafficPrefListener(PrefPageController hdlr) {
        owner = hdlr;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The stored Integer is multiplied by 10 before it is formatted into
        // pref_low_traffic_desc, so a value of 5 shows as 50; returning true lets the change be
        // kept.
        int num = ((Integer) newValue).intValue() * 10;
        preference.setSummary(owner.getActivity().getString(R.string.pref_low_traffic_desc, Integer.valueOf(num)));
        return true;
    }
}
