package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.dashclock.api.ExtensionData;

public final class ExtensionDataCreator implements Parcelable.Creator {
    @Override
    public final ExtensionData createFromParcel(Parcel parcel) {
        // The parcel-reading constructor is the library's own; its CREATOR reaches it.
        return ExtensionData.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final ExtensionData[] newArray(int size) {
        return new ExtensionData[size];
    }
}
