/*
 * File filter that accepts only files whose name starts with "dc_".
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class DcFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        return pathname.getName().startsWith("dc_");
    }
}
