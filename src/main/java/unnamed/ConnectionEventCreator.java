/*
 * Reads and writes ConnectionEvent objects in a field-tagged parcel layout, where each field is
 * preceded by a header int whose low 16 bits carry its id. createFromParcel reads headers until
 * the end offset from validateObjectHeader and dispatches on the id, so fields may come in any
 * order and absent ones keep their defaults. writeEventToParcel writes ids 1, 2, 4–8 and 10–13
 * between beginObjectHeader and finishObjectHeader. Each id must be read with the same type it is
 * written with, so the switch and the writer have to change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.ConnectionEvent;

public final class ConnectionEventCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// end is the parcel position where this object's data stops; the loop below must not read
		// beyond it.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		// Defaults of 0 and null reach the constructor for any field id that never appears in the
		// parcel.
		int intField1 = 0;
		long longField2 = 0;
		int intField12 = 0;
		String stringField4 = null;
		String stringField5 = null;
		String stringField6 = null;
		String stringField7 = null;
		String stringField8 = null;
		String stringField13 = null;
		long longField10 = 0;
		long longField11 = 0;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// the low 16 bits of a field header hold the field id
			switch (0xffff & header) {
				case 1:
					intField1 = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					longField2 = SafeParcelReader.readLong(parcel, header);
					break;
				case 4:
					stringField4 = SafeParcelReader.createString(parcel, header);
					break;
				case 5:
					stringField5 = SafeParcelReader.createString(parcel, header);
					break;
				case 6:
					stringField6 = SafeParcelReader.createString(parcel, header);
					break;
				case 7:
					stringField7 = SafeParcelReader.createString(parcel, header);
					break;
				case 8:
					stringField8 = SafeParcelReader.createString(parcel, header);
					break;
				case 10:
					longField10 = SafeParcelReader.readLong(parcel, header);
					break;
				case 11:
					longField11 = SafeParcelReader.readLong(parcel, header);
					break;
				case 12:
					intField12 = SafeParcelReader.readInt(parcel, header);
					break;
				case 13:
					stringField13 = SafeParcelReader.createString(parcel, header);
					break;
				// Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
				// still parses, provided skipUnknownField advances past the whole payload.
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;
			}
		}
		// Landing past end means a field's payload ran over the object's declared size, so the
		// result is rejected instead of returning partly read data.
		if (parcel.dataPosition() != end) {
			throw new ParcelException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
		}
		// Constructor order differs from id order: id 12 is passed third, id 13 ninth, and ids 10
		// and 11 last.
		return new ConnectionEvent(intField1, longField2, intField12, stringField4, stringField5, stringField6, stringField7, stringField8, stringField13, longField10, longField11);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ConnectionEvent[size];
	}

	public static void writeEventToParcel(ConnectionEvent connectionEvent, Parcel parcel) {
		// The returned value is kept and handed to finishObjectHeader once all fields are written.
		int beginObjectHeader = ParcelFieldWriter.beginObjectHeader(parcel, 20293);
		// Ids 3 and 9 are used neither here nor in createFromParcel.
		ParcelFieldWriter.writeIntField(parcel, 1, connectionEvent.鷛);
		ParcelFieldWriter.writeLongField(parcel, 2, connectionEvent.齰);
		ParcelFieldWriter.writeStringField(parcel, 4, connectionEvent.瓕);
		ParcelFieldWriter.writeStringField(parcel, 5, connectionEvent.靇);
		ParcelFieldWriter.writeStringField(parcel, 6, connectionEvent.黰);
		ParcelFieldWriter.writeStringField(parcel, 7, connectionEvent.囆);
		ParcelFieldWriter.writeStringField(parcel, 8, connectionEvent.do_);
		ParcelFieldWriter.writeLongField(parcel, 10, connectionEvent.鬗);
		ParcelFieldWriter.writeLongField(parcel, 11, connectionEvent.鸏);
		ParcelFieldWriter.writeIntField(parcel, 12, connectionEvent.瓛);
		ParcelFieldWriter.writeStringField(parcel, 13, connectionEvent.巕);
		ParcelFieldWriter.finishObjectHeader(parcel, beginObjectHeader);
	}
}
