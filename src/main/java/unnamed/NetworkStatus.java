/*
 * The network counts as available only when connected and naming at least one active network, with
 * null or empty names meaning unavailable; service readiness is checked with the shared
 * application context.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkStatus
{
  public static boolean isNetworkAvailable()
  {
    ConnectivityManager connectivityManager = AppContext.getInstance().getConnectivityManager();
    if (ConnectivityUtils.isConnected(connectivityManager)) {
      String[] names = ConnectivityUtils.getActiveNetworkNames(connectivityManager);
      return names != null && names.length != 0;
    }
    else {
      return false;
    }
  }

  public static boolean isPlayServicesReady()
  {
    return PlayServicesUtil.isAvailable(AppContext.getInstance().getContext());
  }
}
