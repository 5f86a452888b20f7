/*
 * Uncaught-exception handler that logs a one-line summary of the thread name and the exception,
 * then logs the exception itself. Each call sits in its own try, so a failing log call neither
 * stops the other nor escapes.
 */
package unnamed;

public final class CrashReportHandler extends ThreadExceptionHandler {
	@Override
	public final void uncaughtException(final Thread locationThread, final Throwable locationException) {
		final String threadName = locationThread == null ? "null" : locationThread.getName();
		final String exName = locationException.toString();
		final StringBuilder info = new StringBuilder();
		info.append("thread=").append(threadName == null ? "none" : threadName).append(", ex=").append(exName);
		try {
			CrashLog.log(info.toString());
		} catch (Throwable t) {
		}
		try {
			CrashLog.logException(locationException);
		} catch (Throwable t) {
		}
	}
}
