/*
 * Writes and rebuilds RecordConsentRequest objects in the safe-parcel format: the writer emits a
 * header followed by four fields, each tagged with an id, and the reader walks the fields by id up
 * to the end position from the header. Fields that are absent stay null or zero.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.RecordConsentRequest;

public final class RecordConsentRequestCreator implements Parcelable.Creator {
    public static void writeRecordConsentRequest(RecordConsentRequest parcelable, Parcel dest, int flags) {
        // The value returned here must be passed to finishObjectHeader after the last field, so
        // every field write goes between these two calls.
        int sdkVersion = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeIntField(dest, 1, parcelable.versionCode);
        SafeParcelWriter.writeParcelableField(dest, 2, parcelable.account, flags);
        SafeParcelWriter.writeParcelableArrayField(dest, 3, parcelable.scopes, flags);
        SafeParcelWriter.writeStringField(dest, 4, parcelable.serverClientId);
        SafeParcelWriter.finishObjectHeader(dest, sdkVersion);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecordConsentRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Yields the end position of this object's data, and the loop reads until the parcel
        // position reaches it.
        int length = SafeParcelReader.validateObjectHeader(source);
        int sdkVersion = 0;
        Account mAccount = null;
        Scope[] mScopes = null;
        String mTag = null;

        while (source.dataPosition() < length) {
            int prefix = source.readInt();
            // The field id is kept in the low 16 bits of the header
            switch (0xffff & prefix) {
                case 1:
                    sdkVersion = SafeParcelReader.readInt(source, prefix);
                    break;
                case 2:
                    mAccount = (Account) SafeParcelReader.createParcelable(source, prefix, Account.CREATOR);
                    break;
                case 3:
                    mScopes = (Scope[]) SafeParcelReader.createTypedArray(source, prefix, Scope.CREATOR);
                    break;
                case 4:
                    mTag = SafeParcelReader.createString(source, prefix);
                    break;
                default:
                    // Unknown ids are skipped, so data from a writer with extra fields still
                    // parses.
                    SafeParcelReader.skipUnknownField(source, prefix);
                    break;
            }
        }

        // A read that ran past the declared end is rejected here instead of returning a partial
        // object.
        if (source.dataPosition() != length) {
            throw new ParcelException("Overread allowed size end=" + length, source);
        }

        return new RecordConsentRequest(sdkVersion, mAccount, mScopes, mTag);
    }
}
