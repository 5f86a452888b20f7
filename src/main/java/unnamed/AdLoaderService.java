/*
 * Declares a binder interface (it extends IInterface) for loading and controlling ads through a
 * remote service, and every method throws RemoteException, so each call must handle a failed
 * remote side. The loadAd overloads all take an AdRequestParcel and an ad unit id and differ in
 * which extras they add: a listener, an ad size, a request tag, a LoadCallback, a mediation
 * adapter or native ad options.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;
import com.google.android.gms.ads.internal.reward.mediation.client.zza;

import java.util.List;

public interface AdLoaderService extends IInterface {
    VideoControllerHandle getVideoController() throws RemoteException;

    boolean isLoading() throws RemoteException;

    AdResponseHandle getResponseInfo() throws RemoteException;

    Bundle getMediationExtras() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void destroy() throws RemoteException;

    Bundle getAdInfo() throws RemoteException;

    AdListenerHandle getAdListener() throws RemoteException;

    /**
     * This overload and the next, which adds a request tag, are the only loadAd forms without a
     * listener argument.
     */
    void loadAd(AdRequestParcel adRequestParcel, String adUnitId) throws RemoteException;

    void loadAd(AdRequestParcel adRequestParcel, String adUnitId, String adRequestTag) throws RemoteException;

    void setAdListener(AdListenerHandle adListener) throws RemoteException;

    void loadAd(AdListenerHandle adListener, AdRequestParcel adRequestParcel, String adUnitId, LoadCallback listener) throws RemoteException;

    /**
     * The only overload taking a zza mediation adapter, and it takes no LoadCallback.
     */
    void loadAd(AdListenerHandle adListener, AdRequestParcel adRequestParcel, String adUnitId, zza mediationAdapter, String adRequestTag) throws RemoteException;

    void loadAd(AdListenerHandle adListener, AdRequestParcel adRequestParcel, String adUnitId, String adRequestTag, LoadCallback listener) throws RemoteException;

    /**
     * Native ad options and template ids are accepted only here; nativeTemplateIds is a raw List,
     * so the compiler does not check its element type.
     */
    void loadAd(AdListenerHandle adListener, AdRequestParcel adRequestParcel, String adUnitId, String adRequestTag, LoadCallback listener, NativeAdOptionsParcel nativeAdOptionsParcel, List nativeTemplateIds) throws RemoteException;

    void loadAd(AdListenerHandle adListener, AdSizeParcel adSize, AdRequestParcel adRequestParcel, String adUnitId, LoadCallback listener) throws RemoteException;

    void loadAd(AdListenerHandle adListener, AdSizeParcel adSize, AdRequestParcel adRequestParcel, String adUnitId, String adRequestTag, LoadCallback listener) throws RemoteException;

    Bundle getOptions() throws RemoteException;

    void stop() throws RemoteException;

    void initialize() throws RemoteException;
}
