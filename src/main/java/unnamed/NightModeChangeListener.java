/*
 * Preference listener for the night-mode power source: it logs the chosen source and updates the
 * summary from the host's description for that value.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

final class NightModeChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final PrefPageController host;

  NightModeChangeListener(PrefPageController paramPrefPageController)
  {
    this.host = paramPrefPageController;
  }

  @Override
  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    Activity localActivity = this.host.getActivity();
    // The new value arrives as a numeric string; anything non-numeric throws
    // NumberFormatException. 2 logs USB, 3 logs ANY EXTERNAL, and any other number, such as 1,
    // logs AC/Wireless.
    int i = Integer.parseInt((String) paramObject);
    String str;
    switch (i)
    {
    case 2:
      str = "USB";
      break;
    case 3:
      str = "ANY EXTERNAL";
      break;
    default:
      str = "AC/Wireless";
      break;
    }
    Logger.log(localActivity, str + " source for night mode");
    paramPreference.setSummary(PrefPageController.powerSourceDesc(this.host, i));
    // Returning true lets the preference store the new value.
    return true;
  }
}
