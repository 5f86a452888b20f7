/*
 * Serializable message built from a snapshot of an AdRecord: the five values copied at
 * construction are written as protobuf fields 1 to 5.
 */
package unnamed;

import java.io.IOException;

final class ProtoRecord2 extends ProtoMessage {
    private final long startTime;
    private final String label;
    private final String token;
    private final long expiryTime;
    private final int flags;
    
    public ProtoRecord2(AdRecord adRecord) {
        super(3);
        this.startTime = adRecord.startTime;
        this.label = adRecord.label;
        this.token = adRecord.token;
        this.expiryTime = adRecord.expiryTime;
        this.flags = adRecord.flags;
    }

    @Override
    public final int computeSize() {
        // This must add up the same field numbers and encodings that writeTo emits, so changing
        // one method requires the matching change in the other; both text fields are wrapped by
        // FieldValues.ofText in each place.
        return ProtoWriter.computeInt64Size(1, this.startTime) + ProtoWriter.computeTextSize(2, FieldValues.ofText(this.label)) + ProtoWriter.computeTextSize(3, FieldValues.ofText(this.token)) + ProtoWriter.computeInt64Size(4, this.expiryTime) + ProtoWriter.computeInt32Size(5, this.flags);
    }

    @Override
    public final void writeTo(ProtoWriter protoWriter) throws IOException {
        protoWriter.writeInt64(1, this.startTime);
        protoWriter.writeText(2, FieldValues.ofText(this.label));
        protoWriter.writeText(3, FieldValues.ofText(this.token));
        protoWriter.writeInt64(4, this.expiryTime);
        protoWriter.writeInt32(5, this.flags);
    }
}
