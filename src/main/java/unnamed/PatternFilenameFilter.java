/*
 * Accepts a file only when its whole name matches CrashHandler.pattern.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class PatternFilenameFilter implements FilenameFilter
{
	@Override
	public final boolean accept(File dir, String filename)
	{
		return CrashHandler.pattern.matcher(filename).matches();
	}
}
