package unnamed;

import android.content.Context;
import android.os.Looper;

import java.io.File;

/**
 * The app's log facade. Lines logged on the main thread go to the main log ("main.log", 1024
 * lines), lines logged on other threads to the background log ("_run.log", 200 lines); both live
 * in the app's private "log" directory and are read back by getMainLog and getBgLog.
 */
public final class Logger {
    private static final FileLogger2 mainLog = new FileLogger();
    private static final FileLogger2 bgLog = new FileLogger2();

    private Logger() {
    }

    private static FileLogger2 current() {
        return Looper.myLooper() == Looper.getMainLooper() ? mainLog : bgLog;
    }

    public static boolean log(Context context, String msg) {
        return current().info(context, msg);
    }

    /**
     * A nonzero lastMillis adds "-time" to the line (see FileLogger2.appendLine).
     */
    public static boolean log(Context context, String msg, long lastMillis) {
        return current().appendLine(context, msg, lastMillis);
    }

    /**
     * Written even while logging is off, with the stack trace.
     */
    public static boolean log(Context context, String msg, Throwable e) {
        return current().logException(context, msg, e, true);
    }

    /**
     * Written and flushed to storage at once.
     */
    public static boolean logImportant(Context context, String msg) {
        return current().flush(context, msg);
    }

    public static void setEnabled(boolean enabled) {
        mainLog.setEnabled(enabled);
        bgLog.setEnabled(enabled);
    }

    public static String getMainLog(Context context) {
        return mainLog.readLog(context);
    }

    public static String getBgLog(Context context) {
        return bgLog.readLog(context);
    }

    /**
     * The main log exported to a text file, or null on failure.
     */
    public static File getLogFile(Context context) {
        return mainLog.exportToFile(context);
    }
}
