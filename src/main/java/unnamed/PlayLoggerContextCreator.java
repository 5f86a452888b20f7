/*
 * Converts PlayLoggerContext objects to and from a Parcel in the tagged-field safe-parcel format.
 * Writing emits ten fields, each under its numeric id, inside an object header that is closed once
 * all fields are written. Reading walks field headers up to the recorded end and dispatches on the
 * id. It skips ids it does not know and then builds the object from the collected values. The ids
 * used in writeToParcel and createFromParcel must stay in step, or fields land in the wrong
 * constructor argument.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.playlog.internal.PlayLoggerContext;

public final class PlayLoggerContextCreator
        implements Parcelable.Creator {
    public static void writeToParcel(
            PlayLoggerContext loggerContext, Parcel parcel) {
        // The position returned here must be handed to finishObjectHeader after the last field, so
        // that call can fill in the object's size.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeIntField(parcel, 1, loggerContext.鷛);
        SafeParcelWriter.writeStringField(parcel, 2, loggerContext.齰);
        SafeParcelWriter.writeIntField(parcel, 3, loggerContext.瓛);
        SafeParcelWriter.writeIntField(parcel, 4, loggerContext.瓕);
        SafeParcelWriter.writeStringField(parcel, 5, loggerContext.靇);
        SafeParcelWriter.writeStringField(parcel, 6, loggerContext.黰);
        SafeParcelWriter.writeBooleanField(parcel, 7, loggerContext.囆);
        SafeParcelWriter.writeStringField(parcel, 8, loggerContext.do_);
        SafeParcelWriter.writeBooleanField(parcel, 9, loggerContext.巕);
        SafeParcelWriter.writeIntField(parcel, 10, loggerContext.鬗);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * Gives Parcelable callers a typed PlayLoggerContext array of the requested size, filled with
     * nulls.
     */
    public final Object[] newArray(int size) {
        return new PlayLoggerContext[size];
    }

    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object, taken from its size header; the loop
        // below stops there.
        int end = SafeParcelReader.readObjectSize(parcel);
        // Each local holds the value used when its field id is absent from the parcel: loggingId
        // defaults to true, the other flag to false, ints to 0 and strings to null.
        int versionCode = 0;
        String packageName = null;
        int packageVersionCode = 0;
        int logSource = 0;
        String logSourceName = null;
        String uploadAccountName = null;
        boolean loggingId = true;
        String logAndroidId = null;
        boolean isAnonymous = false;
        int qosTier = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header select the field. The whole header is still
            // passed to the reader calls.
            switch (0xFFFF & header) {
                default:
                    // Unknown ids are skipped instead of rejected, so a parcel that carries extra
                    // fields still reads.
                    SafeParcelReader.skipField(parcel, header);
                    break;
                case 1:
                    versionCode = SafeParcelReader.readIntField(parcel, header);
                    break;
                case 2:
                    packageName = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 3:
                    packageVersionCode = SafeParcelReader.readIntField(parcel, header);
                    break;
                case 4:
                    logSource = SafeParcelReader.readIntField(parcel, header);
                    break;
                case 5:
                    logSourceName = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 6:
                    uploadAccountName = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 7:
                    loggingId = SafeParcelReader.readBooleanField(parcel, header);
                    break;
                case 8:
                    logAndroidId = SafeParcelReader.readStringField(parcel, header);
                    break;
                case 9:
                    isAnonymous = SafeParcelReader.readBooleanField(parcel, header);
                    break;
                case 10:
                    qosTier = SafeParcelReader.readIntField(parcel, header);
            }
        }
        // Stopping past end means a read ran beyond the object's declared size. That is reported
        // as a ParcelException instead of returning an object built from misaligned data.
        if (parcel.dataPosition() != end) {
            StringBuilder message = new StringBuilder(37);
            message.append("Overread allowed size end=").append(end);
            throw new ParcelException(message.toString(), parcel);
        }
        return new PlayLoggerContext(versionCode, packageName, packageVersionCode, logSource, logSourceName,
                uploadAccountName, loggingId, logAndroidId, isAnonymous, qosTier);
    }
}
