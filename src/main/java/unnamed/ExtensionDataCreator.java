package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.dashclock.api.ExtensionData;

public final class ExtensionDataCreator implements Parcelable.Creator {
    @Override
    public final ExtensionData createFromParcel(Parcel parcel) {
        // Rebuilds ExtensionData through its (Parcel, byte) constructor, always passing 0 as the
        // byte.
        return new ExtensionData(parcel, (byte) 0);
    }

    @Override
    public final ExtensionData[] newArray(int size) {
        return new ExtensionData[size];
    }
}
