/*
 * Watches the system's mobile-data setting with a ContentObserver and leaves the reaction to
 * subclasses through onSettingChanged. register clears cachedValue and subscribes the observer.
 * unregister removes the observer from every URI it was registered for.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

public abstract class SettingsWatcher {
	Boolean cachedValue;
	protected Context context;
	final ContentObserver observer;

	SettingsWatcher(Context paramContext) {
		observer = new SettingsObserver(this, new Handler());
		context = paramContext;
	}

	@SuppressLint("NewApi")
	final void register() {
		// Cleared on each registration so a value cached before cannot be reused.
		cachedValue = null;
		ContentResolver contentResolver = context.getContentResolver();
		int sdkInt = DeviceInfo2.getSdkInt();
		Uri uri;
		// API 17 and later read the setting from Settings.Global; earlier releases read it from
		// Settings.Secure.
		if (sdkInt >= 17) {
			// From API 21 the keys with suffixes "0" and "1" are watched as well as the base key.
			if (sdkInt >= 21) {
				contentResolver
						.registerContentObserver(Settings.Global
								.getUriFor(MobileDataKey.mobileDataSetting
										+ "0"), false, observer);
				contentResolver
						.registerContentObserver(Settings.Global
								.getUriFor(MobileDataKey.mobileDataSetting
										+ "1"), false, observer);
			}
			uri = Settings.Global.getUriFor(MobileDataKey.mobileDataSetting);
		} else {
			uri = Settings.Secure.getUriFor(MobileDataKey.mobileDataSetting);
		}
		contentResolver.registerContentObserver(uri, false, observer);
	}

	final void unregister() {
		context.getContentResolver().unregisterContentObserver(observer);
	}

	public abstract void onSettingChanged();
}
