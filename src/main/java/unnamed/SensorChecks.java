/*
 * Asks the SensorManager for a default light or proximity sensor; either check is false when the
 * device has no sensor service or no such sensor.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Whether the device has the sensors that the auto screen-off uses.
 */
public final class SensorChecks {
	private SensorChecks() {
	}

	public static boolean hasLightSensor(Context context) {
		return hasSensor(context, Sensor.TYPE_LIGHT);
	}

	public static boolean hasProximitySensor(Context context) {
		return hasSensor(context, Sensor.TYPE_PROXIMITY);
	}

	private static boolean hasSensor(Context context, int type) {
		final SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return sm != null && sm.getDefaultSensor(type) != null;
	}
}
