/*
 * Preference click handler that opens the night screen filter through ScreenFilterWnd.startNight
 * with the owner's activity, and reports the click as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.wnd.ScreenFilterWnd;

final class ScreenFilterClickListener implements Preference.OnPreferenceClickListener {
    final PrefPageController owner;

    ScreenFilterClickListener(PrefPageController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(final Preference pref) {
        ScreenFilterWnd.startNight(owner.getActivity());
        return true;
    }
}
