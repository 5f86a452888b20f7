/*
 * A raw Comparator that casts both arguments to File, so any other element type throws
 * ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

// Orders files by name, descending.
final class FileNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        String secondName = secondFile.getName();
        // Swapping the operands inverts String order.
        return secondName.compareTo(firstFile.getName());
    }
}
