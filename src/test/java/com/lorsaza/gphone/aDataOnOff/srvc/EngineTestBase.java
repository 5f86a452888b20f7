package com.lorsaza.gphone.aDataOnOff.srvc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;

import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConfig;
import unnamed.AppRules;
import unnamed.AppWhitelist;
import unnamed.ConnectivityToggles;
import unnamed.StatusReceiverManager;

/**
 * The device the engine tests start from: app enabled, Wi-Fi on, screen off, default delays
 * (30 s to turn off, none to turn on, 15 min interval). Statics that the app caches for the
 * process (some holding an earlier test's Application) are reset, since Robolectric keeps one
 * process for all tests but gives each its own Application.
 */
abstract class EngineTestBase {
	static final String OPEN = "com.lorsaza.gphone.aDataOnOff.srvc.OpenDataAction";
	static final String CLOSE = "com.lorsaza.gphone.aDataOnOff.srvc.CloseDataAction";

	Application app;
	WifiManager wifi;

	@Before
	public void setUpDevice() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
		ReflectionHelpers.setStaticField(ConnectivityToggles.class, "hasWifiFeature", null);
		ReflectionHelpers.setStaticField(AppRules.class, "instance", null);
		AppWhitelist.reset();
		ReflectionHelpers.setStaticField(StatusReceiverManager.class, "instance", null);
		// a signature check of an earlier test may have marked this copy (the tests' signature is
		// not the release one); each test starts from an untouched copy
		AppConfig.getInstance().tampered = false;
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		screen(false);
		PrefWnd.setCachedDelayToDisable(30);
		PrefWnd.setCachedDelayToEnable(0);
		PrefWnd.setCachedSwitchInterval(900);
		PrefWnd.setCachedSwitchIntervalNight(7200);
	}

	void screen(boolean on) {
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(on);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The pending alarm whose intent has this action, null when none. */
	ShadowAlarmManager.ScheduledAlarm alarm(String action) {
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			Intent i = shadowOf(a.operation).getSavedIntent();
			if (action.equals(i.getAction()))
				return a;
		}
		return null;
	}

	void fire(ShadowAlarmManager.ScheduledAlarm a) throws Exception {
		a.operation.send();
		idle();
	}
}
