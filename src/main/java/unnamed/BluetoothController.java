/*
 * Observes the system brightness level and brightness mode settings on the main thread, and
 * refreshes the status views only when BluetoothHelper reports that its stored reading changed;
 * unregister drops both observations at once.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Watches the brightness settings while the brightness button (notification 9, widget 107) is
 * shown, and refreshes the buttons when they change.
 */
final class BluetoothController extends ContentObserver {
	private final Context context;

	BluetoothController(Context context) {
		super(new Handler(Looper.getMainLooper()));
		this.context = context;
	}

	void register() {
		// Takes a reading before observing, so that the first callback compares against current
		// values and not against the starting -1 values.
		BluetoothHelper.getInstance(context).update(context);
		context.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, this);
		context.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), false, this);
	}

	void unregister() {
		context.getContentResolver().unregisterContentObserver(this);
	}

	@Override
	public void onChange(boolean selfChange) {
		if (BluetoothHelper.getInstance(context).update(context))
			StatusReceiverManager.refreshStatusViews(context);
	}
}
