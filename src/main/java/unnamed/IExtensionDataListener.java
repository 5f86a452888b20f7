/*
 * Binder callback interface that pushes extension data, enabled-state changes, refresh requests
 * and subscription filters; every method can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.apps.dashclock.api.ExtensionData;

public interface IExtensionDataListener extends IInterface {
  void onExtensionDataReceived(ExtensionData data) throws RemoteException;

  void onEnabledChanged(boolean enabled) throws RemoteException;

  void onRefreshRequested() throws RemoteException;

  void onSubscriptionsChanged(String[] requestedFilters) throws RemoteException;
}
