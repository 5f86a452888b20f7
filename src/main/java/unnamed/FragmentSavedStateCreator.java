/*
 * Rebuilds Fragment saved state from a Parcel and allocates arrays of that type, so the parceling
 * machinery can restore fragment state without a class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * Creates Fragment saved states from parcels.
 */
public final class FragmentSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Fragment.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Fragment.SavedState[size];
    }
}
