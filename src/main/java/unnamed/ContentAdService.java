/*
 * Binder interface to a remote custom-template ad. Callers read the template id and asset names,
 * fetch each asset by name as an image or as text, and report clicks and impressions. Any call can
 * throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public abstract interface ContentAdService extends IInterface
{
  public abstract String getCustomTemplateId()
    throws RemoteException;

  public abstract List getAvailableAssetNames()
    throws RemoteException;

  public abstract AssetImage getAssetImage(String paramString)
    throws RemoteException;

  public abstract String getAssetText(String paramString)
    throws RemoteException;

  public abstract void performClick(String paramString)
    throws RemoteException;

  public abstract void recordImpression()
    throws RemoteException;
}
