/*
 * Starts SetBrightnessDummyWnd under Robolectric with a brightness of 128 and checks two results.
 * The value is first applied to the activity's own window, and after the activity is paused it is
 * found in the system brightness setting.
 */
package com.lorsaza.gphone.aDataOnOff.wnd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetBrightnessDummyWndTest {

	@Test
	public void setsTheWindowThenTheSystemBrightness() throws Exception {
		ActivityController<SetBrightnessDummyWnd> ctl = Robolectric.buildActivity(SetBrightnessDummyWnd.class,
				new Intent().putExtra(SetBrightnessDummyWnd.EXTRA_BRIGHTNESS, 128)).setup();
		SetBrightnessDummyWnd wnd = ctl.get();
		// The 0 to 255 extra appears in the window's 0 to 1 range: 128 / 255 is about 0.502.
		assertEquals(128 / 255f, wnd.getWindow().getAttributes().screenBrightness, 0.001f);
		// The system setting is read only after pause.
		ctl.pause();
		assertEquals(128, Settings.System.getInt(wnd.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
	}
}
