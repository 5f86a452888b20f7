/*
 * Tests the 1x1 widget as a screen-lock button. activateAdmin stands in for the system's
 * device-admin screen: it enables the admin receiver and marks it active. Widget1x1DummyWndTest
 * reuses it. Without admin rights, a tap opens Widget1x1DummyWnd and does not lock. With them, a
 * tap locks the screen. When the last widget is removed, the admin is dropped unless the
 * "auto_screen_off_enable" preference still needs it.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.pref.PrefWnd;
import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvider1x1Test {
	private final Context ctx = WidgetHost.context();
	private final ComponentName admin = new ComponentName(ctx, ScreenLockDeviceAdminRecv2.class);

	/** What the device admin screen does when the user activates the app there. */
	static void activateAdmin(Context ctx) {
		ComponentName admin = new ComponentName(ctx, ScreenLockDeviceAdminRecv2.class);
		ctx.getPackageManager().setComponentEnabledSetting(admin,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		// The shadow device policy manager records the component as active, so isAdminActive
		// reports it and the provider can lock.
		shadowOf((DevicePolicyManager) ctx.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
	}

	@Before
	public void newProcess() {
		WidgetHost.newProcess();
	}

	private boolean locked() {
		return ((KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
	}

	@Test
	public void tapWithoutAdminAsksForActivation() {
		int id = WidgetHost.add(WidgetProvider1x1.class, R.layout.widget_1x1);
		// A freshly placed widget shows the aw_aso_on icon.
		assertEquals(R.drawable.aw_aso_on, shadowOf(((ImageView) WidgetHost.view(id)
				.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

		WidgetHost.click(id, R.id.switch_area);

		Intent started = shadowOf(WidgetHost.context()).getNextStartedActivity();
		assertEquals(Widget1x1DummyWnd.class.getName(), started.getComponent().getClassName());
		assertFalse(locked());
	}

	@Test
	public void tapWithAdminLocksTheScreen() {
		// The admin is activated before the widget is placed, so the tap finds it active.
		activateAdmin(ctx);
		int id = WidgetHost.add(WidgetProvider1x1.class, R.layout.widget_1x1);

		WidgetHost.click(id, R.id.switch_area);

		assertTrue(locked());
	}

	@Test
	public void lastWidgetGoneRemovesAdminUnlessAutoScreenOffNeedsIt() {
		activateAdmin(ctx);
		int id = WidgetHost.add(WidgetProvider1x1.class, R.layout.widget_1x1);

		DevicePolicyManager dpm = (DevicePolicyManager) ctx.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// commit writes the preference before the deletion broadcasts, so the provider reads the
		// new value.
		PrefWnd.getPrefs(ctx).edit().putBoolean("auto_screen_off_enable", true).commit();
		WidgetHost.remove(WidgetProvider1x1.class, id, true);
		assertTrue(dpm.isAdminActive(admin));

		PrefWnd.getPrefs(ctx).edit().putBoolean("auto_screen_off_enable", false).commit();
		// The same id is removed again with the preference off; this time the DISABLED handling
		// removes the admin.
		WidgetHost.remove(WidgetProvider1x1.class, id, true);
		assertFalse(dpm.isAdminActive(admin));
	}
}
