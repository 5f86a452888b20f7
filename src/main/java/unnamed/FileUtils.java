/*
 * Deletes matching files in comparator order, from the first, until only remaining are left. For
 * example, 5 matches with remaining 2 delete the first three.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

final class FileUtils {
	public static void trimOldFiles(File dir, FilenameFilter filter, int remaining, Comparator comparator) {
		File[] files = dir.listFiles(filter);
		if (files == null || files.length <= remaining) {
			return;
		}
		Arrays.sort(files, comparator);
		int count = files.length;
		for (File file : files) {
			if (count <= remaining) {
				break;
			}
			file.delete();
			count--;
		}
	}
}
