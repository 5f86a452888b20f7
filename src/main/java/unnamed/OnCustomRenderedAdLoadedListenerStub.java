/*
 * Binder stub that receives a custom-rendered-ad-loaded call and hands the ad to
 * onCustomRenderedAdLoaded. Transaction 1 carries the ad as a binder, which becomes a local object
 * or a CustomRenderedAdProxy. The interface-descriptor query is answered with the listener
 * descriptor, and other codes go to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCustomRenderedAdLoadedListenerStub extends Binder implements CustomRenderedAdLoadedListener {
    
    
       public OnCustomRenderedAdLoadedListenerStub() {
          // Registering the descriptor lets queryLocalInterface return this object, so callers in
          // the same process avoid marshalling.
          this.attachInterface(this, "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
       }

       @Override
       public IBinder asBinder() {
          return this;
       }

       @Override
       public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
          switch(code) {
          case 1: {
             // enforceInterface makes the platform reject a parcel whose interface token differs
             // from this descriptor.
             data.enforceInterface("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
             IBinder binder = data.readStrongBinder();
             CustomRenderedAd ad;
             if (binder == null) {
                ad = null;
             } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
                // A null binder reaches the listener as null; a local CustomRenderedAd is used
                // directly, and anything else is wrapped in a proxy.
                ad = local != null && local instanceof CustomRenderedAd ? (CustomRenderedAd) local : new CustomRenderedAdProxy(binder);
             }
             this.onCustomRenderedAdLoaded(ad);
             reply.writeNoException();
             return true;
          }
          // Platform interface-descriptor query, answered with this listener's descriptor.
          case 1598968902:
             reply.writeString("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
             return true;
          default:
             return super.onTransact(code, data, reply, flags);
          }
       }
    }
