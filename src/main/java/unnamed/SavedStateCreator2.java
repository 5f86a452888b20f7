/*
 * Parcelable creator that rebuilds TwoStatePreferenceCompat$SavedState from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.base.gab.widget.internal.TwoStatePreferenceCompat$SavedState;

public final class SavedStateCreator2 implements Parcelable.Creator<Object> {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TwoStatePreferenceCompat$SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the concrete SavedState type, not Object, so callers can cast the
        // array to that type.
        return new TwoStatePreferenceCompat$SavedState[size];
    }
}
