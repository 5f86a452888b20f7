/*
 * Parcelable creator that builds MediaBrowserCompat$MediaItem objects from a Parcel and makes
 * typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;

public final class MediaItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new MediaBrowserCompat$MediaItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaBrowserCompat$MediaItem[size];
    }
}
