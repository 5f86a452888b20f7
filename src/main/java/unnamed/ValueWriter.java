/*
 * Callback interface with one method per primitive type, each taking a bundle object plus a field
 * id, or for booleans the value itself.
 */
package unnamed;

public interface ValueWriter {
  void writeBoolean(Object bundle, boolean value);

  void writeByte(Object bundle, int fieldId);

  void writeChar(Object bundle, int fieldId);

  void writeShort(Object bundle, int fieldId);

  void writeInt(Object bundle, int fieldId);

  void writeLong(Object bundle, int fieldId);

  void writeFloat(Object bundle, int fieldId);

  void writeDouble(Object bundle, int fieldId);
}
