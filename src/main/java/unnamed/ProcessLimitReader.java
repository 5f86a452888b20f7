package unnamed;

import java.lang.reflect.Method;

/**
 * The background process limit of the developer options, asked of the activity manager service:
 * -1 is the standard limit, Integer.MIN_VALUE that it can't be read.
 */
public final class ProcessLimitReader {
	private ProcessLimitReader() {
	}

	public static int getBackgroundProcessLimit() {
		try {
			Method getService;
			try {
				getService = android.app.ActivityManager.class.getMethod("getService");
			} catch (NoSuchMethodException e) {
				// before Oreo
				getService = Class.forName("android.app.ActivityManagerNative").getMethod("getDefault");
			}
			final Object service = getService.invoke(null);
			return (Integer) service.getClass().getMethod("getProcessLimit").invoke(service);
		} catch (Throwable e) {
			return Integer.MIN_VALUE;
		}
	}
}
