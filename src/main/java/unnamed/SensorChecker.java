package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Whether the device has the proximity sensor that the auto screen-off's sensor option (LightMonitor)
 * reads.
 */
public final class SensorChecker {
	private SensorChecker() {
	}

	public static boolean hasSensor(Context context) {
		SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return sm != null && sm.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null;
	}
}
