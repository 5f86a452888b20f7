/*
 * Declares a binder-backed interface for a native ad. It exposes the ad's text fields (headline,
 * advertiser, price, store), its star rating, icon, images, extras, and video state and
 * controller. It also has calls that track a view, untrack it or record a click on it, each taking
 * a RemoteObjectWrapper. Every method can throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzab;

import java.util.List;

public interface AdInfoInterface extends IInterface {

    String getMediationAdapterClassName() throws RemoteException;

    String getAdvertiser() throws RemoteException;

    void destroy() throws RemoteException;

    zzab getVideoController() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    AdImage getIcon() throws RemoteException;

    String getHeadline() throws RemoteException;

    void trackView(RemoteObjectWrapper wrapper) throws RemoteException;

    String getPrice() throws RemoteException;

    boolean hasVideoContent() throws RemoteException;

    String getStore() throws RemoteException;

    void untrackView(RemoteObjectWrapper wrapper) throws RemoteException;

    boolean hasCustomClickHandler() throws RemoteException;

    double getStarRating() throws RemoteException;

    /**
     * The List is raw, so this declaration does not fix its element type.
     */
    List getImages() throws RemoteException;

    void recordClick(RemoteObjectWrapper wrapper) throws RemoteException;
}
