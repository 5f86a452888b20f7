/*
 * Writes a ConnectionResult into a Parcel as four tagged fields and rebuilds one from such a
 * Parcel. writeToParcel emits ids 1 to 4 between the two calls that share headerPosition.
 * createFromParcel reads tagged headers back until the recorded end, so both sides must use the
 * same ids.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultCreator implements Parcelable.Creator {
   public static void writeToParcel(ConnectionResult result, Parcel parcel, int flags) {
      int headerPosition = ils.鷛(parcel, 20293);
      // Ids 1 to 4 here must match the cases handled in createFromParcel.
      ils.齰(parcel, 1, result.齰);
      ils.齰(parcel, 2, result.瓛);
      ils.鷛(parcel, 3, result.瓕, flags);
      ils.鷛(parcel, 4, result.靇);
      ils.齰(parcel, headerPosition);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = exi.鷛(parcel);
      // Fields absent from the parcel keep these defaults: 0 for both codes and null for the
      // resolution and the message.
      int statusCode = 0;
      int versionCode = 0;
      PendingIntent resolution = null;
      String message = null;

      while (true) {
         int header;
         // Reading stops at end. A position past end means a field ran over the declared size, and
         // this is reported as ParcelException.
         if (parcel.dataPosition() >= end) {
            if (parcel.dataPosition() != end) {
               throw new ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
            }

            // The constructor takes versionCode first, which is filled from id 1, then statusCode
            // from id 2.
            return new ConnectionResult(versionCode, statusCode, resolution, message);
         }

         header = parcel.readInt();
         // The low 16 bits of the header hold the field id.
         switch (0xffff & header) {
            case 1:
               versionCode = exi.瓕(parcel, header);
               break;
            case 2:
               statusCode = exi.瓕(parcel, header);
               break;
            case 3:
               resolution = (PendingIntent) exi.鷛(parcel, header, PendingIntent.CREATOR);
               break;
            case 4:
               message = exi.鸏(parcel, header);
               break;
            // Unknown ids are handed to exi.齰 with their header instead of raising an error.
            default:
               exi.齰(parcel, header);
         }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new ConnectionResult[size];
   }
}
