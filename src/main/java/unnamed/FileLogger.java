package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Every static method here is synchronized on this class, so calls through it run one at a time,
 * though direct Logger calls bypass that lock.
 */
public final class FileLogger extends FileLogger2 {
	public static synchronized void setDebugMode(boolean enable) {
		Logger.setEnabled(enable);
	}
	
	public static synchronized boolean trimFile(Context context, String filePath,
			long sizeLimit) {
		return Logger.log(context, filePath, sizeLimit);
	}

	public static synchronized boolean flushLog(Context context, String filePath) {
		return Logger.logImportant(context, filePath);
	}
	
	public static synchronized boolean resolveFile(Context context, String fileName) {
		return Logger.log(context, fileName);
	}
	
	public static synchronized boolean logError(Context context, String error, Throwable throwable) {
		return Logger.log(context, error, throwable);
	}
	
	public static synchronized String resetOnError(Context context) {
		return Logger.getMainLog(context);
	}

	public static synchronized File resetFile(Context context) {
		return Logger.getLogFile(context);
	}

	/**
	 * Every instance is configured with the same file name and limit.
	 */
	public FileLogger() {
		configure("main.log", 1024);
	}
}
