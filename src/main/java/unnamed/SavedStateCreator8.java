/*
 * Creator callbacks that rebuild Toolbar.SavedState from a Parcel with the supplied ClassLoader,
 * and make Toolbar.SavedState arrays of the requested length.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v7.widget.Toolbar;

public final class SavedStateCreator8 implements ParcelableCompatCreatorCallbacks {

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new Toolbar.SavedState(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Toolbar.SavedState[i];
    }

}
