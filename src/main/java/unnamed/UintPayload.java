/*
 * Message built with 6 that carries one value as field 1. Size and write use the same field
 * number, so they agree.
 */
package unnamed;

import java.io.IOException;

final class UintPayload extends ProtoMessage {
  PayloadValue value;

  public UintPayload(PayloadValue value) {
    super(6);
    this.value = value;
  }

  @Override
  public final int getPayloadSize() {
    return ProtoWriter.computeSize(1, this.value);
  }

  @Override
  public final void writePayload(ProtoWriter protoWriter) throws IOException {
    protoWriter.write(1, this.value);
  }

}
