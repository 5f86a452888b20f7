/*
 * A Binder interface for a measurement service. Callers pass event, user-attribute and
 * app-metadata parcels through it, and every call can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMetadata;
import com.google.android.gms.measurement.internal.EventParcel;
import com.google.android.gms.measurement.internal.UserAttributeParcel;

import java.util.List;

public interface MeasurementService extends IInterface {
    /**
     * The only method here that takes a bare app id instead of AppMetadata and returns a value, as
     * raw bytes.
     */
    byte[] processEvent(EventParcel event, String appId) throws RemoteException;

    void setUserAttribute(UserAttributeParcel attribute, AppMetadata metadata) throws RemoteException;

    void logEvent(EventParcel event, AppMetadata metadata) throws RemoteException;

    void clearData(AppMetadata metadata) throws RemoteException;

    void initialize(AppMetadata metadata) throws RemoteException;

    /**
     * Returns a raw List; the boolean chooses whether internal attributes are included.
     */
    List getUserAttributes(AppMetadata metadata, boolean includeInternal) throws RemoteException;

    /**
     * Like logEvent, but takes an app id and an origin string instead of AppMetadata.
     */
    void logEventWithIds(EventParcel event, String appId, String origin) throws RemoteException;
}
