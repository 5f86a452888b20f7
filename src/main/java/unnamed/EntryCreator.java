/*
 * Converts StringToIntConverter.Entry objects to and from parcels as a header-framed object with
 * fields 1, 2 and 3, of types int, string and int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;

public final class EntryCreator implements Parcelable.Creator {
    public static void writeToParcel(StringToIntConverter.Entry entry, Parcel parcel) {
        // The returned position is passed to finishObjectHeader after all fields are written.
        int i = ParcelFieldWriter.beginObjectHeader(parcel, 20293);
        ParcelFieldWriter.writeIntField(parcel, 1, entry.鷛);
        ParcelFieldWriter.writeStringField(parcel, 2, entry.齰);
        ParcelFieldWriter.writeIntField(parcel, 3, entry.瓛);
        ParcelFieldWriter.finishObjectHeader(parcel, i);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringToIntConverter.Entry[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readObjectEnd gives the parcel position where this object's fields stop, and the loop
        // reads field headers until it reaches that position.
        int i = ParcelFieldReader.readObjectEnd(parcel);
        int j = 0;
        String str = null;
        int k = 0;
        while (parcel.dataPosition() < i) {
            int m = parcel.readInt();
            // The low 16 bits of each header are the field id, so a header of 0x00080003 selects
            // field 3; unknown ids are skipped rather than failing the read.
            switch (0xFFFF & m) {
                case 1:
                    k = ParcelFieldReader.readIntField(parcel, m);
                    break;
                case 2:
                    str = ParcelFieldReader.readStringField(parcel, m);
                    break;
                case 3:
                    j = ParcelFieldReader.readIntField(parcel, m);
                    break;
                default:
                    ParcelFieldReader.skipField(parcel, m);
            }

        }
        // Ending past that position means a field ran over the object's bounds, which is reported
        // as a ParcelException.
        if (parcel.dataPosition() != i)
            throw new ParcelException("Overread allowed size end=" + i, parcel);
        // Field 1 goes to the first constructor argument and field 3 to the last; absent fields
        // stay 0 or null.
        return new StringToIntConverter.Entry(k, str, j);
    }
}
