/*
 * Parcel creator for the dialog preference saved state: it builds one from a parcel and allocates
 * typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.base.gab.preference.blDialogPreference$SavedState;

public final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(final Parcel in) {
		return new blDialogPreference$SavedState(in);
	}

	@Override
	public Object[] newArray(final int size) {
		return new blDialogPreference$SavedState[size];
	}
}
