/*
 * Writes and rebuilds StringToIntConverter objects in a SafeParcel layout: a header wraps field 1,
 * the version code, and field 2, a typed list of string-to-int entries. Reading walks field
 * headers up to the recorded end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.StringToIntConverter$Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StringToIntConverterCreator implements Parcelable.Creator {
	public static void writeToParcel(StringToIntConverter con, Parcel action) {
		int header = SafeParcelWriter.beginObjectHeader(action, 20293);
		SafeParcelWriter.writeInt(action, 1, con.鷛);
		List list = new ArrayList();
		// Each map key becomes one entry with its Integer value unboxed, so a null value throws
		// NullPointerException.
		Iterator<String> iterator = con.齰.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			list.add(new StringToIntConverter$Entry(key, ((Integer) con.齰.get(key)).intValue()));
		}
		SafeParcelWriter.writeTypedList(action, 2, list);
		SafeParcelWriter.finishObjectHeader(action, header);
	}

	@Override
	public Object[] newArray(int n) {
		return new StringToIntConverter[n];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		ArrayList<StringToIntConverter$Entry> entries = null;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		while (parcel.dataPosition() < end) {
			int fieldHeader = parcel.readInt();
			// Only the low 16 bits select the field, so a header of 0x00080002 selects case 2.
			switch (65535 & fieldHeader) {
				default: {
					SafeParcelReader.skipUnknownField(parcel, fieldHeader);
					continue;
				}
				case 1: {
					versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
					continue;
				}
				case 2:
			}
			// Reached only from case 2; a repeated field 2 replaces the earlier list.
			entries = SafeParcelReader.createTypedList(parcel, fieldHeader, StringToIntConverter$Entry.CREATOR);
		}
		if (parcel.dataPosition() != end) {
			throw new ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
		}
		// Absent fields leave versionCode 0 and entries null.
		return new StringToIntConverter(versionCode, entries);
	}
}
