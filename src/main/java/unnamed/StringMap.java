/*
 * Holds a raw map of string keys and values, renders it through DisplayFormatter, and copies it
 * with a key prefix.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StringMap {
  Map entries = new HashMap();

  @Override
  public final String toString() {
    return DisplayFormatter.toDisplayString(entries);
  }

  public final Map withPrefix(String prefix) {
    Map result = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
      // Each key becomes prefix+key, so prefix "a." and key "x" give "a.x"; a null prefix
      // contributes "null".
      result.put(String.valueOf(prefix).concat(String.valueOf((String) entry.getKey())), (String) entry.getValue());
    }
    return result;
  }
}
