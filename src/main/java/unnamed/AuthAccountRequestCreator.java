/*
 * Reads and writes AuthAccountRequest objects as tagged fields in a Parcel. write emits fields 1
 * to 5 between a header start and finish, and createFromParcel reads tags until the header's end
 * position, storing each known id in a local and skipping the rest. Both methods must agree on the
 * ids and their types. newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.AuthAccountRequest;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    public static void write(AuthAccountRequest paramAuthAccountRequest, Parcel paramParcel, int paramInt) {
        // The value returned here is passed to finishObjectHeader after the last field, so every
        // field must be written between these two calls.
        int i = ParcelWriter.beginObjectHeader(paramParcel, 20293);
        ParcelWriter.writeIntField(paramParcel, 1, paramAuthAccountRequest.鷛);
        ParcelWriter.writeBinderField(paramParcel, 2, paramAuthAccountRequest.齰);
        ParcelWriter.writeParcelableField(paramParcel, 3, paramAuthAccountRequest.瓛, paramInt);
        ParcelWriter.writeIntegerField(paramParcel, 4, paramAuthAccountRequest.瓕);
        ParcelWriter.writeIntegerField(paramParcel, 5, paramAuthAccountRequest.靇);
        ParcelWriter.finishObjectHeader(paramParcel, i);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new AuthAccountRequest[paramInt];
    }

    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        Integer localInteger2 = null;
        // j is the end position the loop reads up to; a field missing from the parcel leaves k at
        // 0 and the other locals null.
        int j = ParcelReader.readHeader(paramParcel);
        int k = 0;
        Integer localInteger1 = null;
        Scope[] arrayOfScope = null;
        IBinder localIBinder = null;
        while (paramParcel.dataPosition() < j) {
            int l = paramParcel.readInt();
            // Only the low 16 bits of the tag select the field, while the whole tag l is passed on
            // to each reader.
            switch (0xFFFF & l) {
                case 1:
                    k = ParcelReader.readIntField(paramParcel, l);
                    break;
                case 2:
                    localIBinder = ParcelReader.readIBinder(paramParcel, l);
                    break;
                case 3:
                    arrayOfScope = (Scope[]) ParcelReader.readTypedArray(paramParcel, l, Scope.CREATOR);
                    break;
                case 4:
                    localInteger1 = ParcelReader.readIntegerField(paramParcel, l);
                    break;
                case 5:
                    localInteger2 = ParcelReader.readIntegerField(paramParcel, l);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still reads.
                    ParcelReader.skipUnknownField(paramParcel, l);
                    break;
            }
        }
        // The loop stops once the position is at or past j, so a mismatch here means the last
        // field ran beyond the header's bounds; this is thrown instead of returning partial data.
        if (paramParcel.dataPosition() != j) {
            throw new ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(j).toString(),
                    paramParcel);
        }
        return new AuthAccountRequest(k, localIBinder, arrayOfScope, localInteger1, localInteger2);
    }
}
