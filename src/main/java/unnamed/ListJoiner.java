package unnamed;

import java.util.Iterator;

/**
 * Helper that joins items together, interspersing a separator.
 */
public final class ListJoiner {
  private final String separator;

  /**
   * A CharSequence is appended as is. Other objects go through toString, so a null item throws
   * NullPointerException.
   */
  private static CharSequence toCharSequence(Object obj) {
    return (obj instanceof CharSequence) ? (CharSequence) obj : obj.toString();
  }

  public ListJoiner(String separator) {
    this.separator = separator;
  }

  /**
   * Appends the string representation of each of {@code parts}, using the previously configured
   * separator between each, to {@code builder}.
   */
  public final StringBuilder appendJoined(StringBuilder builder, Iterable<?> parts) {
    Iterator<?> iterator = parts.iterator();
    // The separator goes only between items: a, b, c with ", " gives "a, b, c". An empty iterable
    // leaves builder unchanged.
    if (iterator.hasNext()) {
      builder.append(toCharSequence(iterator.next()));
      while (iterator.hasNext()) {
        builder.append(separator);
        Object obj = iterator.next();
        builder.append(toCharSequence(obj));
      }
    }
    return builder;
  }
}
