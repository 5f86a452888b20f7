/*
 * File name filter that accepts what the shared session filter accepts, plus any name containing
 * "SessionMissingBinaryImages".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class SessionFileFilter
  implements FilenameFilter
{
  @Override
  public final boolean accept(File paramFile, String paramString)
  {
    return (SessionFiles.SESSION_FILE_FILTER.accept(paramFile, paramString)) || (paramString.contains("SessionMissingBinaryImages"));
  }
}
