/*
 * Base for nested length-delimited messages. writeTo emits the tag with wire type 2, the varint
 * body length, the payload, and then each child in order. getSize matches this: the body (payload
 * plus each child's full size), plus the length prefix and the tag. getPayloadSize and
 * writePayload must agree, or the written length won't match the bytes.
 */
package unnamed;

import java.io.IOException;

abstract class ProtoMessage {
    private final ProtoMessage[] children;
    private final int type;

    public ProtoMessage(int field, ProtoMessage... children) {
        super();
        this.type = field;
        // A null children array becomes an empty one, so the loops need no null check.
        this.children = children == null ? EmptyArrays.PROTO_MESSAGES : children;
    }

    public int getSize() {
        int bodySize = this.getBodySize();
        return bodySize + ProtoWriter.varintSize(bodySize) + ProtoWriter.tagSize(this.type);
    }

    private int getBodySize() {
        int size = this.getPayloadSize();
        ProtoMessage[] list = this.children;
        int count = list.length;
        int i;
        for(i = 0; i < count; ++i) {
            size += list[i].getSize();
        }

        return size;
    }

    public void writeTo(ProtoWriter writer) throws IOException {
        writer.writeTag(this.type, 2);
        writer.writeVarint(this.getBodySize());
        this.writePayload(writer);
        ProtoMessage[] list = this.children;
        int count = list.length;
        int i;
        for(i = 0; i < count; ++i) {
            list[i].writeTo(writer);
        }
    }

    public int getPayloadSize() {
        return 0;
    }

    public void writePayload(ProtoWriter writer) throws IOException {
    }
}
