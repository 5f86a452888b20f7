/*
 * Accepts only file names ending in ".cls_temp", for File.list or listFiles.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class CrashTempFileFilter implements FilenameFilter
{
   @Override
   public final boolean accept(File dir, String filename)
   {
      return filename.endsWith(".cls_temp");
   }

   CrashTempFileFilter()
   {
   }
}
