/*
 * Rebuilds DrawerLayout saved state from a Parcel using the supplied class loader, and allocates
 * arrays of that state type for the parceling machinery.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.widget.DrawerLayout;

/**
 * Creates DrawerLayout saved states from parcels.
 */
public final class DrawerSavedStateCreator implements SavedStateCreatorCallbacks {
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new DrawerLayout.SavedState(in, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DrawerLayout.SavedState[size];
    }
}
