/*
 * Writes a FieldMappingDictionary to a Parcel and reads it back as one framed object with three
 * numbered fields. Field 1 is an int, field 2 is a list of entries made from each key and its map,
 * and field 3 is a string. writeDictionary fills the frame. createFromParcel reads the fields in
 * any order until the frame end and skips ids it does not know.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FieldMappingDictionary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class FieldMappingDictionaryCreator implements Parcelable.Creator<FieldMappingDictionary> {
	public static void writeDictionary(FieldMappingDictionary dictionary, Parcel parcel) {
		// The value returned here is passed to finishObjectHeader after the last field, so those
		// two calls must surround every field write.
		int header = ParcelWriter.beginObjectHeader(parcel, 20293);
		ParcelWriter.writeIntField(parcel, 1, dictionary.鷛);
		// The key-to-map table is flattened into one Entry per key, because the list field carries
		// Parcelable entries rather than a map.
		ArrayList<FieldMappingDictionary.Entry> entries = new ArrayList();
		Iterator keys = dictionary.齰.keySet().iterator();
		while (keys.hasNext()) {
			String key = (String)keys.next();
			entries.add(new FieldMappingDictionary.Entry(key, (Map)dictionary.齰.get(key)));
		}
		ParcelWriter.writeParcelableListField(parcel, 2, entries);
		ParcelWriter.writeStringField(parcel, 3, dictionary.瓛);
		ParcelWriter.finishObjectHeader(parcel, header);
	}
	
	@Override
	public final FieldMappingDictionary[] newArray(int size) {
		return new FieldMappingDictionary[size];
	}
	
	@Override
	public final FieldMappingDictionary createFromParcel(Parcel parcel) {
		int end = ParcelReader.readHeader(parcel);
		// If a field is absent, its default stays in place: null text, a null entry list and 0 for
		// the int.
		String text = null;
		ArrayList entries = null;
		int versionCode = 0;
		while (parcel.dataPosition() < end) {
			int fieldHeader = parcel.readInt();
			// the lower 16 bits hold the field id
			switch (0xffff & fieldHeader) {
			default:
				ParcelReader.skipField(parcel, fieldHeader);
				break;
			case 1:
				versionCode = ParcelReader.readIntField(parcel, fieldHeader);
				break;
			case 2:
				entries = ParcelReader.readParcelableList(parcel, fieldHeader, FieldMappingDictionary.Entry.CREATOR);
				break;
			case 3:
				text = ParcelReader.readStringField(parcel, fieldHeader);
			}
		}
		// The loop stops once the position reaches end. Landing beyond it means a field read past
		// the frame, so parsing fails instead of returning partial data.
		if (parcel.dataPosition() != end) {
			throw new ParcelException("Overread allowed size end=" + end, parcel);
		}
		return new FieldMappingDictionary(versionCode, entries, text);
	}
}
