/*
 * Parcelable creator that rebuilds a BackStackState from a parcel and allocates a BackStackState
 * array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.BackStackState;

public final class BackStackStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BackStackState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new BackStackState[size];
    }
}
