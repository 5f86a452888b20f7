/*
 * Writes and reads an EventParcel as five fields numbered 1 to 5. writeToParcel takes an int from
 * ils.鷛, writes the fields, then passes that int to ils.齰. createFromParcel reads until the bound
 * returned by exi.鷛 and picks each field by its id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.EventParams;
import com.google.android.gms.measurement.internal.EventParcel;

public final class EventParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(EventParcel parcel, Parcel dest, int flags) {
        int header = ils.鷛(dest, 20293);
        ils.齰(dest, 1, parcel.鷛);
        ils.鷛(dest, 2, parcel.齰);
        ils.鷛(dest, 3, parcel.瓛, flags);
        ils.鷛(dest, 4, parcel.瓕);
        ils.鷛(dest, 5, parcel.靇);
        ils.齰(dest, header);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Reading stops at this position; any field not found keeps its default of 0 or null.
        int version = exi.鷛(source);
        int tagId = 0;
        long timestampMillis = 0;
        EventParams params = null;
        String name = null;
        String origin = null;
        while (source.dataPosition() < version) {
            int next = source.readInt();
            // The low 16 bits of each field header select the field; ids outside 1 to 5 are passed
            // to exi.齰.
            switch (0xFFFF & next) {
                case 1:
                    tagId = exi.瓕(source, next);
                    continue;
                case 2:
                    name = exi.鸏(source, next);
                    continue;
                case 3:
                    params = (EventParams) exi.鷛(source, next, EventParams.CREATOR);
                    continue;
                case 4:
                    origin = exi.鸏(source, next);
                    continue;
                case 5:
                    timestampMillis = exi.黰(source, next);
                    continue;
            }
            exi.齰(source, next);
        }
        // Ending past the bound throws ParcelException instead of returning a partly read object.
        if (source.dataPosition() != version) {
            throw new ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(version).toString(), source);
        }
        return new EventParcel(tagId, name, params, origin, timestampMillis);
    }
}
