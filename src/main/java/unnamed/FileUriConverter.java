/*
 * Converts between local files and Uri values in both directions.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public interface FileUriConverter {
  Uri toUri(File localFile);
  File toFile(Uri uri);
}
