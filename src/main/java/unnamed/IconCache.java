package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Bitmaps drawn for notifications, kept for the life of the process so each is drawn once.
 */
public final class IconCache {
	private static IconCache instance;
	public final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	public static IconCache getInstance() {
		if (instance == null)
			instance = new IconCache();
		return instance;
	}

	/** The large icon of the "waiting" notification: the battery with a question mark. */
	public String getBatteryIconKey() {
		return "battery_waiting";
	}
}
