/*
 * Opens the app settings screen for the owning page's activity when its preference is clicked, and
 * returns true so the click counts as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

final class AppSettingsClickListener
  implements Preference.OnPreferenceClickListener
{
  AppSettingsClickListener(PrefPageController paramPrefPageController)
  {
    this.owner = paramPrefPageController;
  }

  public final boolean onPreferenceClick(Preference paramPreference)
  {
    PrefWnd.openAppSettings(this.owner.getActivity());
    return true;
  }

  final PrefPageController owner;
}
