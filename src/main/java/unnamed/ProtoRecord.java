/*
 * Protobuf-style message with three optional fields, where null means absent. mergeFrom reads tags
 * until it hits 0 or an unknown field it cannot skip. equals and hashCode cover all three fields,
 * treating null as absent. computeSize and writeTo handle only the fields that are set, in field
 * order 1, 2, 3, and then defer to the superclass.
 */
package unnamed;

public final class ProtoRecord extends SizedMessage {
    /**
     * Field 1.
     */
    public Integer intField = null;
    /**
     * Field 2.
     */
    public String stringField = null;
    /**
     * Field 3.
     */
    public NestedRecord messageField = null;

    public ProtoRecord() {
        this.memoizedSize = -1;
    }

    @Override
    public final SizedMessage mergeFrom(ProtoReader input) throws ParseError {
        for (;;) {
            // A tag is the field number shifted left by 3, ORed with the wire type. So 8 is field
            // 1 as a varint, 18 is field 2 length-delimited, and 26 is field 3 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 marks the end of input.
                case 0:
                    return this;
                default:
                    // Unknown tags are skipped. If skipField returns false, parsing stops and the
                    // fields read so far are kept.
                    if (!UnknownFields.skipField(input, tag)) {
                        return this;
                    }
                    continue;
                case 8:
                    this.intField = input.readRawVarint32();
                    break;
                case 18:
                    this.stringField = input.readString();

                    break;
                case 26:
                    // Repeated occurrences of field 3 merge into the same nested object instead of
                    // replacing it.
                    if (this.messageField == null) {
                        this.messageField = new NestedRecord();
                    }
                    input.readMessage(this.messageField);
            }
        }
    }

    private static volatile ProtoRecord[] _emptyArray;

    /**
     * Double-checked locking on the volatile field ensures that only one shared empty array is
     * ever published.
     */
    public static ProtoRecord[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (Locks.lock) {
                if (_emptyArray == null) {
                    _emptyArray = new ProtoRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public final boolean equals(Object objectToCompareTo) {
        // All three fields are compared. Any mismatch turns the result false, and a
        // non-ProtoRecord argument is never equal.
        boolean equal = true;

        if (objectToCompareTo == this) {
            equal = true;
        } else if (objectToCompareTo instanceof ProtoRecord) {
            ProtoRecord other = (ProtoRecord) objectToCompareTo;
            if (this.intField == null) {
                if (other.intField != null) {
                    equal = false;
                }
            } else {
                if (!this.intField.equals(other.intField)) {
                    equal = false;
                }
            }
            if (this.stringField == null) {
                if (other.stringField != null) {
                    equal = false;
                }
            } else {
                if (!this.stringField.equals(other.stringField)) {
                    equal = false;
                }
            }
            if (this.messageField == null) {
                if (other.messageField != null) {
                    equal = false;
                }
            } else {
                if (!this.messageField.equals(other.messageField)) {
                    equal = false;
                }
            }
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 × 31. Each absent field adds 0 before the next multiplication by 31.
        int result = 527 + getClass().getName().hashCode();
        result = 31 * result + (this.intField == null ? 0 : this.intField.hashCode());
        result = 31 * result + (this.stringField == null ? 0 : this.stringField.hashCode());
        result = 31 * result +
                (this.messageField == null ? 0 : this.messageField.hashCode());
        return result;
    }

    @Override
    protected final int computeSize() {
        int size = super.computeSize();
        if (this.intField != null) {
            size += ProtoWriter.computeInt32Size(1, this.intField.intValue());
        }
        if (this.stringField != null) {
            size += ProtoWriter.computeStringSize(2, this.stringField);
        }
        if (this.messageField != null) {
            size += ProtoWriter.computeMessageSize(3, this.messageField);
        }
        return size;
    }

    @Override
    public final void writeTo(ProtoWriter output) throws WriteError {
        if (this.intField != null) {
            output.writeInt32(1, this.intField.intValue());
        }
        if (this.stringField != null) {
            output.writeString(2, this.stringField);
        }
        if (this.messageField != null) {
            output.writeMessage(3, this.messageField);
        }
        // Superclass content is written after the three known fields.
        super.writeTo(output);
    }
}
