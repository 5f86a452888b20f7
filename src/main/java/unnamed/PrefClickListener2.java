/*
 * Click handler for a preference that opens the wallpaper settings from the page controller's
 * activity and returns true, marking the click as handled so no default handling follows.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class PrefClickListener2 implements Preference.OnPreferenceClickListener {
    final PrefPageController prefFragment;

    PrefClickListener2(PrefPageController pf) {
        this.prefFragment = pf;
    }

    @Override
    public final boolean onPreferenceClick(Preference pref) {
        PrefWnd.openWallpaperSettings(this.prefFragment.getActivity());
        return true;
    }
}
