package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The screen brightness (level and automatic mode) as the notification's brightness button last
 * showed it, so that BluetoothController refreshes the buttons only on a real change.
 */
final class BluetoothHelper {
	private static BluetoothHelper instance;
	private int level = -1;
	private int mode = -1;

	static BluetoothHelper getInstance(Context context) {
		if (instance == null)
			instance = new BluetoothHelper();
		return instance;
	}

	/** Reads the settings again; true when they differ from the last reading. */
	boolean update(Context context) {
		int newLevel = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
		int newMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
		boolean changed = newLevel != level || newMode != mode;
		level = newLevel;
		mode = newMode;
		return changed;
	}
}
