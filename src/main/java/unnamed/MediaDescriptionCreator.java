/*
 * Parcelable creator for MediaDescriptionCompat. Below API 21 it reads the compat form directly;
 * from API 21 on it reads a platform MediaDescription and converts it.
 */
package unnamed;

import android.media.MediaDescription;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;

public final class MediaDescriptionCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new MediaDescriptionCompat[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The platform MediaDescription class exists only from API 21.
        return (Build.VERSION.SDK_INT < 21) ? new MediaDescriptionCompat(parcel)
                : MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel));
    }

}
