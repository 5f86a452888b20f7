/*
 * Preference click handler that opens the network refresh screen when airplane mode can be
 * toggled, and otherwise has the host report that it is not supported.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.aDataOnOff.pref.RefreshNetworkWnd;

final class RefreshNetworkClickListener
  implements Preference.OnPreferenceClickListener
{
  final PrefPageController host;

  RefreshNetworkClickListener(PrefPageController paramPrefPageController)
  {
    this.host = paramPrefPageController;
  }

  @Override
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    boolean bool;
    Context localContext = this.host.getActivity();
    // Returns false after the unsupported message and true once the activity has been started,
    // telling the preference whether the click was handled.
    if (!ConnectivityToggles.canToggleAirplaneMode(localContext))
    {
      PrefPageController.showAirplaneModeNotSupported(this.host);
      bool = false;
    }
    else
    {
      localContext.startActivity(new Intent(localContext, RefreshNetworkWnd.class));
      bool = true;
    }
    return bool;
  }
}
