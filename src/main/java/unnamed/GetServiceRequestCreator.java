package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, request.鷛);
        ParcelWriter.writeInt(parcel, 2, request.齰);
        ParcelWriter.writeInt(parcel, 3, request.瓛);
        ParcelWriter.writeString(parcel, 4, request.瓕);
        ParcelWriter.writeBinder(parcel, 5, request.靇);
        ParcelWriter.writeParcelableArray(parcel, 6, request.黰, flags);
        ParcelWriter.writeBundle(parcel, 7, request.囆);
        ParcelWriter.writeParcelable(parcel, 8, request.do_, flags);
        ParcelWriter.writeLong(parcel, 9, request.巕);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Account account = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        Bundle bundle = null;
        Scope[] scopeArr = null;
        IBinder iBinder = null;
        String str = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char) readHeader) {
                case '\u0001':
                    i2 = SafeParcelReader.readIntField(parcel, readHeader);
                    break;
                case '\u0002':
                    i = SafeParcelReader.readIntField(parcel, readHeader);
                    break;
                case '\u0003':
                    i3 = SafeParcelReader.readIntField(parcel, readHeader);
                    break;
                case '\u0004':
                    str = SafeParcelReader.readStringField(parcel, readHeader);
                    break;
                case '\u0005':
                    iBinder = SafeParcelReader.readBinderField(parcel, readHeader);
                    break;
                case '\u0006':
                    scopeArr = (Scope[]) SafeParcelReader.readParcelableArrayField(parcel, readHeader, Scope.CREATOR);
                    break;
                case '\u0007':
                    bundle = SafeParcelReader.readBundleField(parcel, readHeader);
                    break;
                case '\b':
                    account = (Account) SafeParcelReader.readParcelableField(parcel, readHeader, Account.CREATOR);
                    break;
                case '\t':
                    j = SafeParcelReader.readLongField(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipField(parcel, readHeader);
                    break;
            }
        }
        if (parcel.dataPosition() == validateObjectHeader) {
            return new GetServiceRequest(i2, i, i3, str, iBinder, scopeArr, bundle, account, j);
        }
        throw new ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(validateObjectHeader).toString(), parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }
}
