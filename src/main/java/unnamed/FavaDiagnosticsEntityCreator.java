/*
 * Reads and writes a FavaDiagnosticsEntity as a Parcel object of id-tagged fields: ids 1 and 3
 * hold ints, id 2 a string. createFromParcel walks the fields up to the header's end position, and
 * writeEntity writes the same ids between beginObjectHeader and finishObjectHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {

  @Override
  public final FavaDiagnosticsEntity createFromParcel(Parcel parcel) {
    int version = 0;
    int headerEnd = ParcelReader.readHeader(parcel);
    String diagnostics = null;
    int suggestedAction = 0;
    // Fields may come in any order. A missing field keeps its 0 or null default, and a repeated id
    // overwrites the earlier value.
    while (parcel.dataPosition() < headerEnd) {
      int header = parcel.readInt();
      // The low 16 bits of a field header hold the field id
      switch (header & 0xffff) {
        case 1:
          version = ParcelReader.readInt(parcel, header);
          continue;
        case 2:
          diagnostics = ParcelReader.readString(parcel, header);
          continue;
        case 3:
          suggestedAction = ParcelReader.readInt(parcel, header);
          continue;
        default:
          ParcelReader.skipUnknownField(parcel, header);
          continue;
      }
    }
    // Any mismatch with headerEnd, such as a field read running past it, fails the whole read.
    if (parcel.dataPosition() != headerEnd) {
      throw new ParcelException("Overread allowed size end=" + headerEnd, parcel);
    }
    return new FavaDiagnosticsEntity(version, diagnostics, suggestedAction);
  }

  @Override
  public final FavaDiagnosticsEntity[] newArray(int size) {
    return new FavaDiagnosticsEntity[size];
  }

  public static void writeEntity(FavaDiagnosticsEntity entity, Parcel out) {
    // 20293 (0x4F45) is the object header id
    int headerStart = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeIntField(out, 1, entity.鷛);
    ParcelWriter.writeStringField(out, 2, entity.齰);
    ParcelWriter.writeIntField(out, 3, entity.瓛);
    // Closes the header using the start position that beginObjectHeader returned.
    ParcelWriter.finishObjectHeader(out, headerStart);
  }

}
