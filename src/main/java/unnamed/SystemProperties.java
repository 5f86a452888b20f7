package unnamed;

import java.lang.reflect.Method;

/**
 * Reads the platform's system properties (android.os.SystemProperties, hidden from apps, so by
 * reflection). A property that can't be read gives the default.
 */
public final class SystemProperties {
	private SystemProperties() {
	}

	public static String get(String key, String def) {
		try {
			Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
			return (String) get.invoke(null, key, def);
		} catch (Throwable e) {
			return def;
		}
	}

	/**
	 * "1", "y", "yes", "on" and "true" are true; anything else, or no value, is false.
	 */
	public static boolean getBoolean(String key) {
		try {
			Method get = Class.forName("android.os.SystemProperties").getMethod("getBoolean", String.class, boolean.class);
			return ((Boolean) get.invoke(null, key, false)).booleanValue();
		} catch (Throwable e) {
			return false;
		}
	}
}
