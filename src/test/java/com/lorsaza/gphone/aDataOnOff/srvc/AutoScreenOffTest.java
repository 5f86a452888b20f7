/*
 * Checks that, with automatic screen-off on the proximity sensor enabled, covering the sensor
 * locks the keyguard once the delay has passed, and that uncovering it first cancels the lock. The
 * test makes the lock receiver an enabled, active device admin and adds an accelerometer and a
 * proximity sensor to the shadow SensorManager. It then creates the service with the screen on and
 * feeds near and far readings while the main looper's clock advances. The base class supplies the
 * Application, the screen switch and the idling helpers.
 */
package com.lorsaza.gphone.aDataOnOff.srvc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.lorsaza.gphone.aDataOnOff.bgsrvc.DontKillMeSrvc;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AutoScreenOffTest extends EngineTestBase {

	@Test
	public void coveredProximitySensorLocksTheScreenAfterTheTimeUnlessUncoveredBefore() {
		// Cleared so this test does not start with a policy manager left over from an earlier test
		// in the same process.
		ReflectionHelpers.setStaticField(ScreenLockDeviceAdminRecv2.class, "policyManager", null);
		ComponentName admin = new ComponentName(app, ScreenLockDeviceAdminRecv2.class);
		app.getPackageManager().setComponentEnabledSetting(admin,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		// The receiver must be enabled and an active admin of the shadow DevicePolicyManager
		// before the service starts.
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
		PrefWnd.getPrefs(app).edit().putBoolean("auto_screen_off_enable", true)
				.putBoolean("auto_screen_off_sensor", true).commit(); // after the default 3 s
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		// With a 5 cm range, a reading of 5 is the far end and 0 is near.
		shadowOf(proximity).setMaximumRange(5f);
		shadowOf(sm).addSensor(proximity);
		KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);

		// The service is created before the screen-on broadcast, so anything it registers on
		// creation receives that broadcast.
		Robolectric.buildService(DontKillMeSrvc.class).create();
		idle();
		screen(true);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();

		proximity(sm, proximity, 0f); // near
		// 2000 ms is short of the 3 s delay, so the far reading arrives in time; the following
		// 5000 ms goes well past the deadline and still must not lock.
		idleFor(2000);
		proximity(sm, proximity, 5f); // far before the time
		idleFor(5000);
		assertFalse(km.isKeyguardLocked());

		proximity(sm, proximity, 0f);
		// Covered again, 3000 ms reaches the delay exactly and the keyguard locks.
		idleFor(3000);
		assertTrue(km.isKeyguardLocked());
	}

	/**
	 * Sends one value, in cm, as an event to the listeners registered for this sensor.
	 */
	private static void proximity(SensorManager sm, Sensor sensor, float cm) {
		shadowOf(sm).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {cm}).build(), sensor);
	}
}
