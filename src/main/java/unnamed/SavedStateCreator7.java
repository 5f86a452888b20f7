/*
 * Parcelable creator that rebuilds NestedScrollView.SavedState objects from a Parcel and allocates
 * typed arrays of them while unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;

public final class SavedStateCreator7 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new NestedScrollView.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NestedScrollView.SavedState[i];
    }
}
