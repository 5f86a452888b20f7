package unnamed;

import java.io.EOFException;

/**
 * Reads data from an {@link ExtractorInput}.
 */
interface ResultHandler2 {
  void setSource(ValueStore values);

  /**
   * End of input and bad data surface as exceptions.
   */
  boolean read(ExtractorInput reader) throws EOFException, DecodeException;

  /**
   * Resets the handler.
   */
  void reset();
}
