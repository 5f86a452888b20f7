package unnamed;

import java.util.Comparator;

/**
 * Orders entries by their offset in descending order.
 */
public final class ScoreDescComparator implements Comparator<ConfigEntry2> {
  @Override
  public final int compare(ConfigEntry2 first, ConfigEntry2 second) {
    // Larger offsets sort first: offsets 5 and 9 give 9, 5.
    return second.offset - first.offset;
  }
}
