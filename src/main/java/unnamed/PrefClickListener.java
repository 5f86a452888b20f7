/*
 * Opens location settings from the owning page's activity on a click; returning true marks the
 * click as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class PrefClickListener implements Preference.OnPreferenceClickListener {
    final PrefPageController owner;

    PrefClickListener(PrefPageController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        PrefWnd.openLocationSettings(this.owner.getActivity());
        return true;
    }
}
