/*
 * Client-side Binder proxy. newNativeAdViewDelegate writes the interface token, the binders of
 * three ObjectBinder arguments (null for a null argument) and an int. It sends transaction code 1
 * to the remote object, rethrows any exception the reply carries and returns the binder it reads
 * back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class NativeAdViewCreatorProxy implements NativeAdViewCreator {
   private IBinder remote;

   NativeAdViewCreatorProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final IBinder newNativeAdViewDelegate(ObjectBinder first, ObjectBinder second, ObjectBinder third, int value) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      IBinder result;
      try {
         data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
         IBinder binder;
         if(first != null) {
            binder = first.asBinder();
         } else {
            binder = null;
         }

         data.writeStrongBinder(binder);
         if(second != null) {
            binder = second.asBinder();
         } else {
            binder = null;
         }

         data.writeStrongBinder(binder);
         if(third != null) {
            binder = third.asBinder();
         } else {
            binder = null;
         }

         data.writeStrongBinder(binder);
         data.writeInt(value);
         this.remote.transact(1, data, reply, 0);
         reply.readException();
         result = reply.readStrongBinder();
      } finally {
         reply.recycle();
         data.recycle();
      }

      return result;
   }
}
