/*
 * ServiceConnection for in-app billing setup. On connect, unless the client was disposed, it
 * stores the service interface, checks API version 3 support for in-app items and then
 * subscriptions, marks setup done and reports the outcome to the optional listener. On disconnect
 * it clears the service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

final class ServiceConnectionHandler
  implements ServiceConnection
{
  final BaseInAppBilling client;
  final ResultListener listener;

  ServiceConnectionHandler(BaseInAppBilling paramBaseInAppBilling, ResultListener paramResultListener)
  {
    this.client = paramBaseInAppBilling;
    this.listener = paramResultListener;
  }

  @Override
  public final void onServiceDisconnected(ComponentName paramComponentName)
  {
    // Clearing the service lets the client see that the remote end is gone.
    this.client.service = null;
  }

  @Override
  public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
  {
    // A connection that arrives after disposal is ignored, so nothing is stored and no listener is
    // called.
    if (!this.client.disposed)
    {
      this.client.service = InAppBillingServiceStub.asInterface(paramIBinder);
      String str = this.client.context.getPackageName();
      try
      {
        // A non-zero code means in-app billing is unsupported. That code goes to the listener,
        // subscriptions are marked unsupported and setupDone stays false.
        int i = this.client.service.isBillingSupported(3, str, BillingConstants.ITEM_TYPE_INAPP);
        if (i != 0)
        {
          if (this.listener != null)
            this.listener.onResult(new BillingResult(i, BillingMessages.describe(1)));
          this.client.subscriptionsSupported = false;
          return;
        }
        // The subscription check does not block setup: a non-zero result leaves
        // subscriptionsSupported unchanged and setup still completes.
        if (this.client.service.isBillingSupported(3, str, BillingConstants.ITEM_TYPE_SUBS) == 0)
          this.client.subscriptionsSupported = true;
        this.client.setupDone = true;
      }
      catch (RemoteException localRemoteException)
      {
        // Both a remote failure and a missing service end setup with code -1001 and leave
        // setupDone false.
        if (this.listener != null)
          this.listener.onResult(new BillingResult(-1001, BillingMessages.describe(2)));
        return;
      }
      catch (NullPointerException localNullPointerException)
      {
        ResultListener localResultListener = this.listener;
        if (localResultListener != null)
          this.listener.onResult(new BillingResult(-1001, BillingMessages.describe(2)));
        return;
      }
      // Reached only after setup is done; reports code 0.
      if (this.listener != null)
        this.listener.onResult(new BillingResult(0, BillingMessages.describe(3)));
    }
  }
}
