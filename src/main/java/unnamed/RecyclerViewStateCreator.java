/*
 * ClassLoader-aware creator that rebuilds RecyclerView.SavedState from a Parcel with the given
 * loader and allocates typed SavedState arrays.
 */
package unnamed;

import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewStateCreator implements ClassLoaderCreator {
	@Override
	public final Object createFromParcel(Parcel in, ClassLoader loader) {
		return new RecyclerView.SavedState(in, loader);
	}

	@Override
	public final Object[] newArray(int size) {
		return new RecyclerView.SavedState[size];
	}
}
