package unnamed;

import com.google.android.exoplayer.MediaFormat;

/**
 * Extracts EIA-608 closed captions from SEI messages.
 */
/* package */ final class Eia608Reader {

  private final ExtractorOutput output;

  public Eia608Reader(ExtractorOutput output) {
    this.output = output;
    // The text format is declared once, before any sample is written.
    output.format(MediaFormat.createTextFormat(null, "application/eia-608", -1, -1L, null));
  }

  public final void consumeCaptions(long timeUs, ByteBufferReader payload) {
    // A type byte and a size byte must both remain. A single trailing byte is left unread.
    while (payload.remaining() > 1) {
      // Read message type
      int payloadType = 0;
      int b;
      // Each 0xFF byte adds 255 and continues, and the first smaller byte ends the value. Example:
      // FF FF 04 gives 514.
      do {
        b = payload.readUnsignedByte();
        payloadType += b;
      } while (b == 0xFF);
      // Read message size
      int payloadSize = 0;
      do {
        b = payload.readUnsignedByte();
        payloadSize += b;
      } while (b == 0xFF);
      if (CaptionFilter.accepts(payloadType, payloadSize, payload)) {
        // Read the caption data
        output.sampleData(payload, payloadSize);
        output.sampleMetadata(timeUs, 1, payloadSize, 0, null);
      } else {
        // Ignore the message payload.
        payload.skip(payloadSize);
      }
    }
  }

}
