/*
 * Creates CoordinatorLayout saved states from a parcel, passing the class loader through, and
 * allocates typed arrays of them for the parcel framework.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.CoordinatorLayout$SavedState;

public final class CoordinatorSavedStateCreator implements ParcelCreatorCallbacks {
	@Override
	public final Object createFromParcel(Parcel source, ClassLoader loader) {
		return new CoordinatorLayout$SavedState(source, loader);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CoordinatorLayout$SavedState[size];
	}
}
