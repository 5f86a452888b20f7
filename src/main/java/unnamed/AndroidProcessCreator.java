/*
 * Parcelable.Creator that hands parcel reading to AndroidProcess.CREATOR and builds AndroidProcess
 * arrays, so untyped callers still receive AndroidProcess objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.AndroidProcess;

public final class AndroidProcessCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return AndroidProcess.CREATOR.createFromParcel(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AndroidProcess[size];
    }
}
