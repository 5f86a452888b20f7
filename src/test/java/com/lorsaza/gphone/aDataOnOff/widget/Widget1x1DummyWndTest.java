/*
 * Tests the window the 1x1 widget opens when the app is not yet a device admin. Before asking, the
 * window enables the admin receiver component, then starts the system's add-device-admin screen
 * with request code 100. If activation is granted, the window locks the screen; if it is refused,
 * it disables the component again. Either way it finishes. Each test first clears the static
 * objects that hold an earlier test's context.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Widget1x1DummyWndTest {
	private final Context ctx = WidgetHost.context();
	/**
	 * The admin receiver component, compared with the extra in the activation request and checked
	 * for its enabled state.
	 */
	private final ComponentName admin = new ComponentName(ctx, ScreenLockDeviceAdminRecv2.class);

	@Before
	public void newProcess() {
		WidgetHost.newProcess();
	}

	private boolean locked() {
		return ((KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
	}

	/** Opens the screen; it must ask the device admin screen for activation with request 100. */
	private ShadowActivity.IntentForResult open(Activity[] wnd) {
		wnd[0] = Robolectric.buildActivity(Widget1x1DummyWnd.class).setup().get();
		ShadowActivity.IntentForResult req = shadowOf(wnd[0]).getNextStartedActivityForResult();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, req.intent.getAction());
		assertEquals(admin, req.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertEquals(100, req.requestCode);
		// The component must already be enabled when activation is requested.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				ctx.getPackageManager().getComponentEnabledSetting(admin));
		return req;
	}

	@Test
	public void grantedActivationLocksTheScreen() {
		Activity[] wnd = new Activity[1];
		ShadowActivity.IntentForResult req = open(wnd);

		// The admin is made active before the result arrives, as the system screen does, so the
		// window can lock on RESULT_OK.
		WidgetProvider1x1Test.activateAdmin(ctx);
		shadowOf(wnd[0]).receiveResult(req.intent, Activity.RESULT_OK, null);

		assertTrue(locked());
		assertTrue(wnd[0].isFinishing());
	}

	@Test
	public void refusedActivationDisablesTheAdminComponent() {
		Activity[] wnd = new Activity[1];
		ShadowActivity.IntentForResult req = open(wnd);

		// The refusal arrives without activating the admin, so the screen stays unlocked.
		shadowOf(wnd[0]).receiveResult(req.intent, Activity.RESULT_CANCELED, null);

		assertFalse(locked());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				ctx.getPackageManager().getComponentEnabledSetting(admin));
		assertTrue(wnd[0].isFinishing());
	}
}
