/*
 * Writes and reads a Scope as a Parcel object with two fields: an int version code with id 1 and a
 * string with id 2. Reading walks field headers until the object's end position, dispatching on
 * each field id and skipping unknown ids. It then builds the Scope from whatever was found, with
 * version 0 and a null string as defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    public static void writeScope(Scope scope, Parcel parcel) {
        // The returned value must be handed to finishObjectHeader once both fields are written.
        int objectHeader = ParcelFieldWriter.beginObjectHeader(parcel, 20293);
        ParcelFieldWriter.writeIntField(parcel, 1, scope.鷛);
        ParcelFieldWriter.writeStringField(parcel, 2, scope.齰);
        ParcelFieldWriter.finishObjectHeader(parcel, objectHeader);
    }

    @Override
    public Object[] newArray(int size) {
        return new Scope[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        String scopeUri = null;
        // end is the data position where this object's fields stop; the loop must not read past
        // it.
        int end = ParcelFieldReader.readHeader(parcel);
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header hold the field id.
            switch (0xFFFF & header) {
                case 1: {
                    versionCode = ParcelFieldReader.readIntValue(parcel, header);
                    break;
                }
                case 2: {
                    scopeUri = ParcelFieldReader.readStringValue(parcel, header);
                    break;
                }
                default: {
                    ParcelFieldReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // A field that read beyond end leaves the position past it, which is reported as a
        // ParcelException.
        if (parcel.dataPosition() != end) {
            throw new ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }

        return new Scope(versionCode, scopeUri);
    }
}
