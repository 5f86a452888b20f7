/*
 * Creates a directory if it is missing and returns it, or null when it still does not exist
 * afterwards.
 */
package unnamed;

import java.io.File;

public final class NoBackupDirs {
    public static synchronized File ensureNoBackupDir(File file) {
        // exists is checked again because mkdirs returns false when the directory appeared in the
        // meantime.
        if (!file.exists() && !file.mkdirs() && !file.exists()) {
            String s1 = String.valueOf(file.getPath());
            if (s1.length() != 0) {
                "Unable to create no-backup dir ".concat(s1);
            } else {
                new String("Unable to create no-backup dir ");
            }
            file = null;
        }
        return file;
    }

}
