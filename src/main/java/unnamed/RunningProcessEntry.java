/*
 * Holds one running app process's info together with foreground and visible flags set by other
 * code.
 */
package unnamed;

import android.app.ActivityManager;

final class RunningProcessEntry {
    final ActivityManager.RunningAppProcessInfo processInfo;
    boolean foreground;
    boolean visible;

    RunningProcessEntry(ActivityManager.RunningAppProcessInfo appProcess) {
        processInfo = appProcess;
    }
}
