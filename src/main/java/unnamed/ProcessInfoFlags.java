/*
 * Reads the flags and processState fields of RunningAppProcessInfo through reflection. Both fields
 * are looked up once, on first use, and cached in static fields. When a field is absent or reading
 * it fails, getFlags returns 0 and getProcessState returns -1.
 */
package unnamed;

import android.app.ActivityManager;

import java.lang.reflect.Field;

/**
 * Reads fields of ActivityManager.RunningAppProcessInfo by reflection.
 */
public final class ProcessInfoFlags
{
	/**
	 * Concurrent first calls can both run loadFields, and each assigns the same results.
	 */
	private static boolean initialized = false;
	private static Field flagsField;
	private static Field processStateField; // since Android 5.0

	public static int getFlags(ActivityManager.RunningAppProcessInfo process)
	{
		if (!initialized) {
			loadFields();
		}
		if (flagsField != null) {
			try {
				return flagsField.getInt(process);
			} catch (Throwable e) {
			}
		}
		return 0;
	}

	public static int getProcessState(ActivityManager.RunningAppProcessInfo process)
	{
		if (!initialized) {
			loadFields();
		}
		if (processStateField != null) {
			try {
				return processStateField.getInt(process);
			} catch (Throwable e) {
			}
		}
		return -1;
	}

	private static void loadFields()
	{
		try {
			flagsField = ActivityManager.RunningAppProcessInfo.class.getField("flags");
		} catch (Throwable e) {
			flagsField = null;
		}

		// processState is looked up only on SDK 21 and later; before that it stays null, so
		// getProcessState gives -1.
		if (DeviceInfo2.getSdkInt() >= 21/*5.0*/) {
			try {
				processStateField = ActivityManager.RunningAppProcessInfo.class.getField("processState");
			} catch (Throwable e) {
				processStateField = null;
			}
		} else {
			processStateField = null;
		}

		initialized = true;
	}
}
