/*
 * Orders File objects by lastModified time, oldest first; a missing file reports 0, so it sorts
 * before every existing file.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileAgeComparator implements Comparator {
  @Override
  public final int compare(Object lhs, Object rhs) {
    File lhsFile = (File) lhs;
    File rhsFile = (File) rhs;
    long age1 = lhsFile.lastModified();
    long age2 = rhsFile.lastModified();
    return Long.compare(age1, age2);
  }
}
