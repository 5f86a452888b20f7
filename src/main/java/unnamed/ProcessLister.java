/*
 * Lists running app processes by scanning the numeric directories under /proc. It keeps those that
 * AndroidAppProcess reports as foreground, with a uid of at least 1000 and no ':' in the name, and
 * whose package has a launch intent. Launch-intent answers are cached per package name in a static
 * map for the life of the process, so each package is checked with PackageManager only once. The
 * result is a raw List of AndroidAppProcess.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProcessLister {
    private static ArrayMap launchableCache = null;
    private static boolean initialized = false;

    public static List getRunningLaunchableProcesses(Context context) {
        ArrayList process_list = new ArrayList();
        File[] proc_files = (new File("/proc")).listFiles();
        // listFiles gives null when /proc can't be listed, and the result is then an empty list.
        if (proc_files != null) {
            // Find user processes whose package has a launcher activity.
            PackageManager pm = context.getPackageManager();
            File[] arr = proc_files;
            int length = proc_files.length;

            for (int i = 0; i < length; ++i) {
                File file = arr[i];
                if (file.isDirectory()) {
                    int pid;
                    try {
                        // Only directories named by a number are process ids; others are skipped.
                        pid = Integer.parseInt(file.getName());
                    } catch (NumberFormatException ignored) {
                        continue;
                    }

                    try {
                        AndroidAppProcess e = new AndroidAppProcess(pid);
                        if (e.foreground && e.uid >= 1000 && !e.name.contains(":")) {
                            String pkgName = e.getPackageName();
                            if (launchableCache == null) {
                                launchableCache = new ArrayMap();
                            }

                            // The cached answer is used even if the package has changed since it
                            // was cached.
                            Boolean launchable = (Boolean) launchableCache.get(pkgName);
                            if (launchable == null) {
                                boolean launcher_pkg = pm.getLaunchIntentForPackage(pkgName) != null;
                                launchableCache.put(pkgName, launcher_pkg);
                                launchable = launcher_pkg;
                            }

                            if (launchable.booleanValue()) {
                                process_list.add(e);
                            }
                        }
                    } catch (AndroidAppProcess.NotAndroidAppProcessException ignored) {
                    } catch (IOException ignored) {
                        (new Object[1])[0] = pid;
                    }
                }
            }
        }
        return process_list;
    }
}
