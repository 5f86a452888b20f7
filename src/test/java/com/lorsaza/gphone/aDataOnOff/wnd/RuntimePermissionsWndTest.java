/*
 * Tests the permission window through its static request methods. open calls one on a plain caller
 * activity, asserts it returns false, and builds RuntimePermissionsWnd from the intent the caller
 * started for a result. The window either sends the user to the overlay settings page or asks for
 * runtime permissions, then finishes with a result code and a ".pc" int extra. An overlay grant
 * made while away gives RESULT_OK, and a denied phone-state permission gives RESULT_CANCELED.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class RuntimePermissionsWndTest {

	/** The window as the caller starts it, for the permissions of one request. */
	private ActivityController<RuntimePermissionsWnd> open(boolean overlay) {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// false is asserted in both branches, and each leaves an activity started for a result.
		if (overlay)
			assertFalse(RuntimePermissionsWnd.requestOverlayPermission(caller, 7));
		else
			assertFalse(RuntimePermissionsWnd.requestAllPermissions(caller));
		Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(RuntimePermissionsWnd.class, request).setup();
	}

	@Test
	public void overlayGrantedInSettingsAnswersOk() {
		ActivityController<RuntimePermissionsWnd> ctl = open(true);
		RuntimePermissionsWnd wnd = ctl.get();
		Intent settings = shadowOf(wnd).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

		// The grant is made while the settings page is in front and the code handed back is
		// CANCELED, yet the window answers OK, so it goes by the permission state, not by this
		// code.
		ShadowSettings.setCanDrawOverlays(true);
		ctl.pause();
		shadowOf(wnd).receiveResult(settings, Activity.RESULT_CANCELED, null);
		ctl.resume();
		// Looper time is advanced by 800 ms before the finish is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertTrue(wnd.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
		assertEquals(1, shadowOf(wnd).getResultIntent().getIntExtra(RuntimePermissionsWnd.class.getName() + ".pc", 0));
	}

	@Test
	public void deniedPhoneStateAnswersCancel() {
		// With log_ss set, requestAllPermissions asks for READ_PHONE_STATE alone.
		com.lorsaza.gphone.aDataOnOff.pref.PrefWnd.getPrefs(
				org.robolectric.RuntimeEnvironment.getApplication()).edit().putBoolean("log_ss", true).commit();
		RuntimePermissionsWnd wnd = open(false).get();
		String[] asked = shadowOf(wnd).getLastRequestedPermission().requestedPermissions;
		assertEquals("[android.permission.READ_PHONE_STATE]", java.util.Arrays.toString(asked));

		// The permission prompt is answered by calling the callback directly with the recorded
		// request code; a denial finishes with CANCELED and pc 4.
		wnd.onRequestPermissionsResult(shadowOf(wnd).getLastRequestedPermission().requestCode, asked,
				new int[] {PackageManager.PERMISSION_DENIED});
		assertTrue(wnd.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(wnd).getResultCode());
		assertEquals(4, shadowOf(wnd).getResultIntent().getIntExtra(RuntimePermissionsWnd.class.getName() + ".pc", 0));
	}
}
