/*
 * Rebuilds blEditTextPreference$SavedState objects from a Parcel and makes typed arrays of them
 * when saved preference state is restored.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.base.gab.preference.blEditTextPreference$SavedState;

public final class SavedStateCreator5 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new blEditTextPreference$SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new blEditTextPreference$SavedState[size];
    }
}
