/*
 * Every ValueWriter method has an empty body, so calls on this writer ignore the bundle and the
 * field id or value they receive and have no effect.
 */
package unnamed;

// No-op implementation of ValueWriter.
class NoOpValueWriter implements ValueWriter {
  @Override
  public void writeInt(Object bundle, int fieldId) {}

  @Override
  public void writeFloat(Object bundle, int fieldId) {}

  @Override
  public void writeLong(Object bundle, int fieldId) {}

  @Override
  public void writeShort(Object bundle, int fieldId) {}

  @Override
  public void writeByte(Object bundle, int fieldId) {}

  @Override
  public void writeChar(Object bundle, int fieldId) {}

  @Override
  public void writeBoolean(Object bundle, boolean value) {}

  @Override
  public void writeDouble(Object bundle, int fieldId) {}
}
