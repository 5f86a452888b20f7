/*
 * Writes tagged fields into a Parcel. Each field starts with an int whose low 16 bits hold the
 * field id and whose high 16 bits hold the payload size. If the high bits are 0xFFFF, a second int
 * carries the size instead. Variable-length fields call beginObjectHeader, write the payload, then
 * pass the returned position to finishObjectHeader, which patches in the real length. Null object
 * values write nothing at all, so the field is simply absent.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SafeParcelWriter {
    public static int beginObjectHeader(final Parcel parcel, final int headerSize) {
        // -65536 is 0xFFFF0000, which marks the extended form; the following 0 is a placeholder
        // size.
        parcel.writeInt(headerSize | -65536);
        parcel.writeInt(0);
        // The returned position is just past the placeholder, at the start of the payload, and
        // finishObjectHeader relies on this.
        return parcel.dataPosition();
    }

    public static void writeBooleanField(final Parcel parcel, final int headerSize, final boolean value) {
        // Booleans take a four-byte int payload of 1 or 0.
        writeIntHeader(parcel, headerSize, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBinderField(final Parcel parcel, final int headerSize, final IBinder iBinder) {
        if (iBinder != null) {
            final int beginPos = beginObjectHeader(parcel, headerSize);
            parcel.writeStrongBinder(iBinder);
            finishObjectHeader(parcel, beginPos);
        }
    }

    public static void writeBundleField(final Parcel parcel, final int headerSize, final Bundle bundle) {
        if (bundle != null) {
            final int beginPos = beginObjectHeader(parcel, headerSize);
            parcel.writeBundle(bundle);
            finishObjectHeader(parcel, beginPos);
        }
    }

    public static void writeStringField(final Parcel parcel, final int headerSize, final String value) {
        if (value != null) {
            final int beginPos = beginObjectHeader(parcel, headerSize);
            parcel.writeString(value);
            finishObjectHeader(parcel, beginPos);
        }
    }

    public static void writeIntegerField(final Parcel parcel, final int headerSize, final Integer integer) {
        if (integer != null) {
            writeIntHeader(parcel, headerSize, 4);
            parcel.writeInt(integer);
        }
    }

    public static void writeIntHeader(final Parcel parcel, final int headerId, final int size) {
        // 65535 and up cannot fit in the high 16 bits; otherwise id 2 with size 4 packs into the
        // single int 0x00040002.
        if (size >= 65535) {
            parcel.writeInt(headerId | -65536);
            parcel.writeInt(size);
        }
        else {
            // Field ids are expected to fit in 16 bits; larger ids would overlap the size bits.
            parcel.writeInt(headerId | (size << 16));
        }
    }

    public static void writeIntField(final Parcel parcel, final int headerSize, final int value) {
        writeIntHeader(parcel, headerSize, 4);
        parcel.writeInt(value);
    }

    public static void finishObjectHeader(final Parcel parcel, final int beginPos) {
        final int dataPos = parcel.dataPosition();
        // The placeholder is the int just before the payload; for example, begin 8 and end 20
        // write 12 at position 4.
        parcel.setDataPosition(beginPos - 4);
        parcel.writeInt(dataPos - beginPos);
        // Restoring the end position means later fields append after this payload instead of
        // overwriting it.
        parcel.setDataPosition(dataPos);
    }

    public static void writeStringArrayField(final Parcel parcel, final int headerSize, final String[] array) {
        if (array != null) {
            final int beginPos = beginObjectHeader(parcel, headerSize);
            parcel.writeStringArray(array);
            finishObjectHeader(parcel, beginPos);
        }
    }

    public static void writeParcelableArrayField(final Parcel parcel, final int headerSize, final Parcelable[] array, final int flags) {
        if (array != null) {
            final int beginPos = beginObjectHeader(parcel, headerSize);
            final int length = array.length;
            // The element count is written first, followed by each element.
            parcel.writeInt(length);
            for (int i = 0; i < length; ++i) {
                final Parcelable parcelable = array[i];
                if (parcelable == null) {
                    // A null element is a lone 0 int with no payload.
                    parcel.writeInt(0);
                }
                else {
                    writeParcelableElement(parcel, parcelable, flags);
                }
            }
            finishObjectHeader(parcel, beginPos);
        }
    }

    private static void writeParcelableElement(final Parcel parcel, final Parcelable parcelable, final int n) {
        final int dataPosition = parcel.dataPosition();
        // The 1 is a temporary value; it is overwritten below at the same position with the
        // element's byte count, so each non-null element is length-prefixed.
        parcel.writeInt(1);
        final int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, n);
        final int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }

    public static void writeLongField(final Parcel parcel, final int headerSize, final long value) {
        // Longs use a fixed 8-byte payload size.
        writeIntHeader(parcel, headerSize, 8);
        parcel.writeLong(value);
    }

    /**
     * The second argument goes to beginObjectHeader as the field id, despite its name.
     */
    public static void writeParcelableField(final Parcel parcel, final int beginPos, final Parcelable parcelable, final int flags) {
        if (parcelable != null) {
            final int headerPos = beginObjectHeader(parcel, beginPos);
            parcelable.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, headerPos);
        }
    }

    public static void writeStringListField(final Parcel parcel, final int headerSize, final List list) {
        if (list != null) {
            final int beginPos = beginObjectHeader(parcel, headerSize);
            parcel.writeStringList(list);
            finishObjectHeader(parcel, beginPos);
        }
    }

    public static void writeParcelableListField(final Parcel p, final int fieldId, final List list) {
        if (list != null) {
            final int n2 = beginObjectHeader(p, fieldId);
            final int size = list.size();
            p.writeInt(size);
            for (int i = 0; i < size; ++i) {
                // Each element must be a Parcelable, or the cast throws ClassCastException.
                final Parcelable o = (Parcelable) list.get(i);
                if (o == null) {
                    p.writeInt(0);
                }
                else {
                    // List elements are always written with flags 0, whereas the array variant
                    // passes the caller's flags.
                    writeParcelableElement(p, o, 0);
                }
            }
            finishObjectHeader(p, n2);
        }
    }
}
