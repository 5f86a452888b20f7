/*
 * Parcelable creator for AppMetadata that uses a length-headered layout with numbered fields.
 * writeToParcel writes twelve fields with ids 1 to 12 inside one header. createFromParcel reads
 * ids until the header's end, skips unknown ids, and fails if reading passes that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.AppMetadata;

public final class AppMetadataCreator implements Parcelable.Creator {
    public static void writeToParcel(AppMetadata object, Parcel dest) {
        // The token from beginHeader must be passed to finishHeader once all fields are written.
        // Each id's type must match the reader: id 1 is an int; ids 2 to 5, 8 and 12 are strings;
        // ids 6, 7 and 11 are longs; ids 9 and 10 are booleans.
        int token = ParcelWriter.beginHeader(dest,
                20293);
        ParcelWriter.writeInt(dest, 1, object.鷛);
        ParcelWriter.writeString(dest, 2,
                object.齰);
        ParcelWriter.writeString(dest, 3,
                object.瓛);
        ParcelWriter.writeString(dest, 4,
                object.瓕);
        ParcelWriter.writeString(dest, 5,
                object.靇);
        ParcelWriter.writeLong(dest, 6,
                object.黰);
        ParcelWriter.writeLong(dest, 7,
                object.囆);
        ParcelWriter.writeString(dest, 8,
                object.do_);
        ParcelWriter.writeBoolean(dest, 9,
                object.巕);
        ParcelWriter.writeBoolean(dest, 10,
                object.鬗);
        ParcelWriter.writeLong(dest, 11,
                object.鸏);
        ParcelWriter.writeString(dest, 12,
                object.爦);
        ParcelWriter.finishHeader(dest, token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppMetadata[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end offset of this object's data, not its start; the loop
        // below reads up to it.
        int start = ParcelReader.readHeader(parcel);
        // Any id absent from the parcel keeps these defaults (0, null or false), so older or
        // shorter data still builds an object.
        int version = 0;
        String packageName = null;
        String gmpAppId = null;
        String appInstanceId = null;
        String appVersion = null;
        long version0 = 0;
        long creationMillis = 0;
        String packageName0 = null;
        boolean version2 = false;
        boolean currentId = false;
        long appVersion0 = 0;
        String gmpAppId0 = null;
        // Field ids may arrive in any order, because each one is dispatched by its id rather than
        // by its position.
        while (parcel.dataPosition() < start) {
            int field = parcel.readInt();
            // The low 16 bits hold the field id.
            switch (0xffff & field) {
                case 1:
                    version = ParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    packageName = ParcelReader.readString(parcel, field);
                    break;
                case 3:
                    gmpAppId = ParcelReader.readString(parcel, field);
                    break;
                case 4:
                    appInstanceId = ParcelReader.readString(parcel, field);
                    break;
                case 5:
                    appVersion = ParcelReader.readString(parcel, field);
                    break;
                case 6:
                    version0 = ParcelReader.readLong(parcel, field);
                    break;
                case 7:
                    creationMillis = ParcelReader.readLong(parcel, field);
                    break;
                case 8:
                    packageName0 = ParcelReader.readString(parcel, field);
                    break;
                case 9:
                    version2 = ParcelReader.readBoolean(parcel, field);
                    break;
                case 10:
                    currentId = ParcelReader.readBoolean(parcel, field);
                    break;
                case 11:
                    appVersion0 = ParcelReader.readLong(parcel, field);
                    break;
                case 12:
                    gmpAppId0 = ParcelReader.readString(parcel, field);
                    break;
                // Unknown ids are skipped using the size recorded with the field, so data with
                // extra fields still parses.
                default:
                    ParcelReader.skipField(parcel, field);
                    break;
            }
        }
        if (parcel.dataPosition() == start) {
            // Constructor argument n receives the value read for field id n, mirroring the write
            // order above.
            return new AppMetadata(version, packageName, gmpAppId, appInstanceId, appVersion, version0, creationMillis, packageName0, version2, currentId, appVersion0, gmpAppId0);
        }
        // Reaching here means a read went past the end offset, which indicates corrupt or
        // mismatched data.
        throw new ParcelReadException("Overread allowed size end=" + start, parcel);
    }
}
