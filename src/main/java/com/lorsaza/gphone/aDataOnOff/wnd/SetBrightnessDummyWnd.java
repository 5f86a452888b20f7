/*
 * Sets this activity's own window to a brightness of 0..255 taken from EXTRA_BRIGHTNESS, then
 * starts a DelayedFinishThread on itself. When the activity pauses, it also writes that value to
 * the system brightness setting. A missing or out-of-range value finishes the activity at once and
 * leaves savedBrightness at -1, so onPause writes nothing.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import unnamed.DelayedFinishThread;
import unnamed.LegacyBaseHolder;
import unnamed.Logger;

public class SetBrightnessDummyWnd extends LegacyBaseHolder {
	public static final String EXTRA_BRIGHTNESS = SetBrightnessDummyWnd.class
			.getName() + ".bn";

	private int savedBrightness;

	@Override
	public final String getScreenPath() {
		// No screen path is reported for this activity.
		return null;
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		Intent intent;
		int brightness;

		intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			savedBrightness = -1;
			brightness = intent.getIntExtra(EXTRA_BRIGHTNESS, savedBrightness);
			if (brightness < 0 || brightness > 255) {
				savedBrightness = -1;
				finish();
			} else {
				savedBrightness = brightness;
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// The window field takes a 0..1 fraction, e.g. 128 becomes about 0.502.
				lp.screenBrightness = brightness / 255f;
				getWindow().setAttributes(lp);
				new DelayedFinishThread(this).start();
			}
		}
	}

	@Override
	protected void onPause() {
		// Failures from the settings write, such as a missing write-settings permission, are
		// logged and do not stop the pause.
		if (savedBrightness >= 0) {
			// also store the brightness in the system settings
			try {
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
			} catch (Exception e) {
				Logger.log(this, "set screen brightness error", e);
			}
		}
		super.onPause();
	}
}
