/*
 * Locks the screen on request when device admin may not be active. If admin is inactive, it asks
 * for activation with request code 100; once activation is granted it locks the screen, and if
 * refused it disables the admin component. If admin is already active it just finishes. It also
 * finishes after any activity result.
 */
package com.lorsaza.gphone.aDataOnOff.widget;

import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;

import unnamed.Logger;
import unnamed.LegacyBaseHolder;

/**
 * For turning screen off if admin is not active.
 */
public class Widget1x1DummyWnd extends LegacyBaseHolder {
	@Override
	public final String getScreenPath() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent();
		lockScreen();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A relaunch of the running instance repeats the same check.
		lockScreen();
	}

	private void lockScreen() {
		if (!ScreenLockDeviceAdminRecv2.isAdminActive2(this)) {
			ScreenLockDeviceAdminRecv2.requestAdminActivation(this, 100);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/*
		 * For turning screen off if admin is not active.
		 */
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				ScreenLockDeviceAdminRecv2.lockScreen(this, false, true);
				Logger.log(this, "manually lock screen");
			} else {
				ScreenLockDeviceAdminRecv2.disableAdminComponent(this);
			}
		}
		// Finishes for every request code, so the activity never stays open after a result.
		finish();
	}

}
