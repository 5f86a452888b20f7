/*
 * Immutable holder that pairs a name with an integer id and a count.
 */
package unnamed;

final class LabeledValue {
  public final String entryName;
  public final int entryId;
  public final int entryCount;

  public LabeledValue(String name, int id, int count) {
    entryName = name;
    entryId = id;
    entryCount = count;
  }
}
