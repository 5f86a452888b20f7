/*
 * Parcelable creator that hands reading to AndroidAppProcess's own CREATOR, and whose newArray
 * returns typed AndroidAppProcess arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

public final class ProcessCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return AndroidAppProcess.CREATOR.createFromParcel(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new AndroidAppProcess[size];
	}
}
