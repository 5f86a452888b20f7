/*
 * Parcelable creator that rebuilds PlaybackStateCompat.CustomAction objects from a Parcel and
 * allocates correctly typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

public final class CustomActionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PlaybackStateCompat.CustomAction(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlaybackStateCompat.CustomAction[size];
    }
}
