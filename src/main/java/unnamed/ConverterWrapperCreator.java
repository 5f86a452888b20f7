/*
 * Reads and writes ConverterWrapper in the SafeParcel layout. writeToParcel emits an object
 * header, then field 1 as an int and field 2 as a parcelable. createFromParcel reads fields up to
 * the header's end position, matches ids 1 and 2 and skips any other id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.ConverterWrapper;
import com.google.android.gms.common.server.converter.StringToIntConverter;

public final class ConverterWrapperCreator implements Parcelable.Creator {
	public static void writeToParcel(final ConverterWrapper converterWrapper, final Parcel dest, final int flags) {
		final int position = SafeParcelWriter.beginObjectHeader(dest, 20293);
		SafeParcelWriter.writeIntField(dest, 1, converterWrapper.鷛);
		SafeParcelWriter.writeParcelableField(dest, 2, converterWrapper.齰, flags);
		// Closing the object needs the position that beginObjectHeader returned.
		SafeParcelWriter.finishObjectHeader(dest, position);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new ConverterWrapper[size];
	}

	@Override
	public final Object createFromParcel(final Parcel in) {
		int nVersion = 0;
		StringToIntConverter stic = null;
		final int mark = SafeParcelReader.readHeader(in);
		int header;
		while (in.dataPosition() < mark) {
			header = in.readInt();
			// the low 16 bits of the header hold the field id
			switch (0xffff & header) {
				case 1:
					nVersion = SafeParcelReader.readInt(in, header);
					break;
				case 2:
					stic = (StringToIntConverter) SafeParcelReader.readParcelable(in, header, StringToIntConverter.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(in, header);
					break;
			}
		}
		// Reading must stop exactly on the end mark, and overrunning it throws ParcelException. A
		// field absent from the parcel leaves version 0 or a null converter.
		if (in.dataPosition() == mark) {
			return new ConverterWrapper(nVersion, stic);
		}
		throw new ParcelException("Overread allowed size end=" + mark, in);
	}
}
