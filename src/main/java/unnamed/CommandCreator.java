/*
 * Parcelable creator that rebuilds Command objects from a Parcel and makes Command arrays of the
 * requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.analytics.internal.Command;

public final class CommandCreator implements Parcelable.Creator {

    @Override
    @Deprecated
    public final Object[] newArray(int n) {
        return new Command[n];
    }

    @Override
    @Deprecated
    public final Object createFromParcel(Parcel parcel) {
        return new Command(parcel);
    }

}
