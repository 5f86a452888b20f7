package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Whether the application runs in its main process: session statistics and the analytics
 * components are handled there only.
 */
final class EnabledState {
    private EnabledState() {
    }

    static boolean readEnabled(Context context) {
        String process = null;
        if (Build.VERSION.SDK_INT >= 28) {
            process = Application.getProcessName();
        } else {
            try {
                final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        process = info.processName;
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        // an unknown process name counts as the main process
        return process == null || process.equals(context.getApplicationInfo().processName);
    }
}
