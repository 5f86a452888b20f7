/*
 * Writes GoogleSignInOptions to a Parcel and reads it back as numbered fields 1 through 8 inside
 * one object header. writeOptions emits the fields in number order and closes the header.
 * createFromParcel reads until the recorded end and picks each field by the low 16 bits of its
 * header, so the order of fields doesn't matter and unknown numbers are skipped.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    public static void writeOptions(GoogleSignInOptions googleSignInOptions, Parcel out, int flags) {
		// The returned position is passed to the closing call at the end, so the two calls bracket
		// every field write.
		int beginObjectHeader = ils.鷛(out, 20293);
        ils.齰(out, 1, googleSignInOptions.靇);
		ils.齰(out, 2, googleSignInOptions.鷛());
        ils.鷛(out, 3, googleSignInOptions.黰, flags);
        ils.鷛(out, 4, googleSignInOptions.囆);
        ils.鷛(out, 5, googleSignInOptions.do_);
        ils.鷛(out, 6, googleSignInOptions.巕);
        ils.鷛(out, 7, googleSignInOptions.鬗);
        ils.鷛(out, 8, googleSignInOptions.鸏);
        ils.齰(out, beginObjectHeader);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInOptions[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String text8 = null;
        boolean flag6 = false;
        int end = exi.鷛(parcel);
        String text7 = null;
        boolean flag5 = false;
        boolean flag4 = false;
        Account account = null;
        ArrayList scopes = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits select the field. The full header is still passed to each read
            // call.
            switch (0xffff & header) {
                case 1:
                    version = exi.瓕(parcel, header);
                    break;
                case 2:
                    scopes = exi.瓛(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = (Account) exi.鷛(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    flag4 = exi.瓛(parcel, header);
                    break;
                case 5:
                    flag5 = exi.瓛(parcel, header);
                    break;
                case 6:
                    flag6 = exi.瓛(parcel, header);
                    break;
                case 7:
                    text7 = exi.鸏(parcel, header);
                    break;
                case 8:
                    text8 = exi.鸏(parcel, header);
                    break;
                // Unrecognized field numbers are handed to exi.齰 with their header, and the loop
                // then continues from the parcel's new position.
                default:
                    exi.齰(parcel, header);
                    break;
            }
        }
        // Landing exactly on end means every field was consumed. Stopping past it means a field
        // ran over the object's boundary, and that throws ParcelException with end in the message.
        if (parcel.dataPosition() == end) {
            return new GoogleSignInOptions(version, scopes, account, flag4, flag5, flag6, text7, text8);
        }
        StringBuilder stringBuilder = new StringBuilder(37);
        stringBuilder.append("Overread allowed size end=");
        stringBuilder.append(end);
        throw new ParcelException(stringBuilder.toString(), parcel);
    }
}
