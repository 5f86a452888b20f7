/*
 * Finds the settings key name for the mobile-data switch and keeps it in a static field. On API 17
 * and later it reads Settings.Global.MOBILE_DATA by reflection; on earlier versions it reads
 * Settings.Secure. If the reflection fails or the value is empty, it falls back to "mobile_data".
 * After the first call, later calls return at once.
 */
package unnamed;

import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;

final class MobileDataKey {
	static String mobileDataSetting;
	
	static void resolveMobileDataKey() {
		if (!initialized) {
			if (DeviceInfo2.getSdkInt() >= 17) {
				try {
					final Field field = Settings.Global.class.getField("MOBILE_DATA");
					field.setAccessible(true);
					mobileDataSetting = (String) field.get(null);
				} catch (Exception ex) {
				}
			} else {
				try {
					final Field field = Settings.Secure.class.getField("MOBILE_DATA");
					field.setAccessible(true);
					mobileDataSetting = (String) field.get(null);
				} catch (Exception ex) {
				}
			}

			// The reflection failures above are swallowed, so this fallback also covers a missing
			// field or a failed access.
			if (TextUtils.isEmpty(mobileDataSetting)) {
				mobileDataSetting = "mobile_data";
			}
			initialized = true;
		}
	}

	private static boolean initialized;
}
