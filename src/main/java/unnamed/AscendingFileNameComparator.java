/*
 * Sorts File objects by name only, ascending, ignoring their parent directories.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class AscendingFileNameComparator implements Comparator {
    @Override
    final public int compare(Object lhs, Object rhs) {
        // Case-sensitive: "B.txt" sorts before "a.txt", since 'B' is 66 and 'a' is 97.
        return ((File) lhs).getName().compareTo(((File) rhs).getName());
    }
}
