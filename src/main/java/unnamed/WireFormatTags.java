package unnamed;

final class WireFormatTags {

    static final int groupStartTag; // field 1, wire type 3 (start group)
    static final int groupEndTag; // field 1, wire type 4 (end group)
    static final int varintTag; // field 2, wire type 0 (varint)
    static final int lengthDelimitedTag; // field 3, wire type 2 (length-delimited)

    static {
        groupStartTag = 11;
        groupEndTag = 12;
        varintTag = 16;
        lengthDelimitedTag = 26;
    }

    /**
     * A tag is the field number shifted left by 3, OR the wire type. For example, field 3 with
     * type 2 gives 3<<3|2 = 26.
     */
    static int makeTag(int fieldNumber, int wireType) {
        return fieldNumber << 3 | wireType;
    }

}
